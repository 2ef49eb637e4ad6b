/*
 * Keeps at most one banner request in flight. pending is set when a call is enqueued and cleared
 * in both callbacks, so calls made in the meantime return at once and a later call fetches again.
 * Because the events are sticky, a subscriber that registers after the answer still receives the
 * latest one.
 */
package com.ixlevio.app.dashboard.banner;

import com.ixlevio.app.dashboard.event.BannerEvent;
import com.ixlevio.landing.landingdashboard.model.DashboardBanners;
import com.ixlevio.network.api.BaseCallback;
import com.ixlevio.network.api.service.ApiService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the dashboard banners and hands them on as a sticky BannerEvent: "received" with the
 * DashboardBanners, or "declined" with the error text.
 */
public class BannerController {
  private final ApiService apiService;
  private Call<DashboardBanners> pending;

  public BannerController(ApiService apiService) {
    this.apiService = apiService;
  }

  public void fetchBanners() {
    // A call made while a request is pending does nothing, so fetchBanners and fetchBannerCards
    // together produce one event.
    if (pending != null) return;
    pending = apiService.getDashboardBanners();
    pending.enqueue(new BaseCallback<DashboardBanners>() {
      @Override public void handleSuccess(Call<DashboardBanners> call, Response<DashboardBanners> response) {
        pending = null;
        EventBus.getDefault().postSticky(new BannerEvent("dashboard_banner_card_received", response.body()));
      }

      @Override public void handleFailure(Call<DashboardBanners> call, Throwable t) {
        pending = null;
        // On failure the event carries only the throwable's message, which can be null.
        EventBus.getDefault().postSticky(new BannerEvent("dashboard_banner_card_declined", t.getMessage()));
      }
    });
  }

  /** The banner cards come from the same endpoint; a fetch already under way is not repeated. */
  public void fetchBannerCards() {
    fetchBanners();
  }
}
