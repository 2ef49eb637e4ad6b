/*
 * Shows offer banner titles as pager pages that repeat. The constructor requests the banners and
 * hands a non-empty list to show on the UI thread through pager.post. show then makes the pager
 * visible and installs an adapter that reports ROUNDS copies of the list.
 */
package com.ixlevio.landing.dashboard.controller.offercard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.faveotrack.R;
import com.ixlevio.common.widget.infiniteviewpager.InfiniteViewPager;
import com.ixlevio.landing.landingdashboard.model.BannerResponse;
import com.ixlevio.landing.landingdashboard.model.DashboardBanners;
import com.ixlevio.network.api.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The offer banners (getDashboardBanners) as pages of the pager, round and round. */
public class OfferPagerController {
  /**
   * How many times the offers repeat: 3 offers give 300 pages.
   */
  private static final int ROUNDS = 100;

  public OfferPagerController(InfiniteViewPager pager, FragmentManager fragmentManager, String screen) {
    ApiClient.getApiService().getDashboardBanners().enqueue(new Callback<DashboardBanners>() {
      @Override public void onResponse(Call<DashboardBanners> call, Response<DashboardBanners> response) {
        // An empty list is skipped, because getCount would be 0 and position % size would divide
        // by zero.
        if (response.body() != null && !response.body().getBanners().isEmpty()) {
          pager.post(() -> show(pager, response.body().getBanners()));
        }
      }

      @Override public void onFailure(Call<DashboardBanners> call, Throwable t) {
      }
    });
  }

  private void show(InfiniteViewPager pager, List<BannerResponse> offers) {
    pager.setVisibility(View.VISIBLE);
    pager.setAdapter(new PagerAdapter() {
      @Override public int getCount() {
        return offers.size() * ROUNDS;
      }

      @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TextView page = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.item_dash_row, container, false);
        // With 3 offers, position 7 shows offer 1, and consecutive positions cycle through the
        // list.
        page.setText(offers.get(position % offers.size()).title);
        container.addView(page);
        return page;
      }

      @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object page) {
        // The page object is the view itself, so it is removed directly, which matches the
        // identity check in isViewFromObject.
        container.removeView((View) page);
      }

      @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object page) {
        return view == page;
      }
    });
  }
}
