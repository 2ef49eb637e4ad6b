/*
 * Shows offer titles as grid cells, either all of them or one category's. The constructor's banner
 * request appends the received offers on the main thread and then reapplies the current category,
 * so setCategory may be called before or after the response. The RecyclerView methods read only
 * shown, which setCategory rebuilds from offers.
 */
package com.ixlevio.landing.dashboard.controller.offercard;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.faveotrack.R;
import com.ixlevio.landing.landingdashboard.model.BannerResponse;
import com.ixlevio.landing.landingdashboard.model.DashboardBanners;
import com.ixlevio.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The offers (getDashboardBanners) as grid cells, all of them or those of one category. */
public class OfferGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final List<BannerResponse> offers = new ArrayList<>();
  /**
   * The subset that is displayed; every setCategory call rebuilds it from offers.
   */
  private final List<BannerResponse> shown = new ArrayList<>();
  private String category;

  public OfferGridAdapter(FragmentManager fragmentManager, String screen) {
    ApiClient.getApiService().getDashboardBanners().enqueue(new Callback<DashboardBanners>() {
      @Override public void onResponse(Call<DashboardBanners> call, Response<DashboardBanners> response) {
        if (response.body() != null) new Handler(Looper.getMainLooper()).post(() -> {
          offers.addAll(response.body().getBanners());
          // Keeps a category that was chosen before the response arrived.
          setCategory(category);
        });
      }

      @Override public void onFailure(Call<DashboardBanners> call, Throwable t) {
      }
    });
  }

  public void setCategory(String category) {
    this.category = category;
    shown.clear();
    for (BannerResponse offer : offers) {
      // A null category keeps every offer. Otherwise only equal categories match, so "fuel" keeps
      // just the "fuel" offers and never an offer whose category is null.
      if (category == null || category.equals(offer.category)) shown.add(offer);
    }
    notifyDataSetChanged();
  }

  @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // ViewHolder is abstract, hence the empty subclass; the row's root must be a TextView.
    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dash_row, parent, false)) { };
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ((TextView) holder.itemView).setText(shown.get(position).title);
  }

  @Override public int getItemCount() {
    return shown.size();
  }
}
