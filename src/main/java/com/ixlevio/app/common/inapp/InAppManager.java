/*
 * Keeps one campaign for the whole process in static fields. The first shouldShowInApp call from
 * any screen starts the only request and answers from what has loaded so far, so that first call
 * returns false, and screens learn of the later arrival through the sticky event. show renders the
 * campaign in a container. A tap sets finished, after which isInAppActive stays false until the
 * process restarts.
 */
package com.ixlevio.app.common.inapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevio.landing.dashboard.model.InAppNotifResponse;
import com.ixlevio.network.api.ApiClient;
import com.ixlevio.network.api.BaseCallback;
import com.ixlevio.notification.InAppEventBus;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The active in-app campaign. The first ask loads it (getActiveCampaign) and a loaded campaign is
 * announced by a sticky InAppEventBus "dashboard_campaign_received". A tap on it closes it for good.
 */
public class InAppManager {
  private static InAppNotifResponse campaign;
  private static boolean requested;
  private static boolean finished;

  public static boolean shouldShowInApp(int screen) {
    if (!requested) {
      // This is set before the request and never reset, even when the request fails, so each
      // process makes only one attempt.
      requested = true;
      ApiClient.getApiService().getActiveCampaign().enqueue(new BaseCallback<InAppNotifResponse>() {
        @Override public void handleSuccess(Call<InAppNotifResponse> call, Response<InAppNotifResponse> response) {
          // A null body leaves the campaign unset while the event is still posted, so listeners
          // have to check isInAppActive.
          campaign = response.body();
          EventBus.getDefault().postSticky(new InAppEventBus("dashboard_campaign_received"));
        }

        @Override public void handleFailure(Call<InAppNotifResponse> call, Throwable t) {
        }
      });
    }
    return isInAppActive();
  }

  public static boolean isInAppActive() {
    return campaign != null && !finished;
  }

  /** Shows the campaign in the container (called through BaseFragment.showInAppNotif). */
  public static void show(ViewGroup container) {
    if (!isInAppActive()) return;
    TextView text = new TextView(container.getContext());
    text.setText(campaign.title + "\n" + campaign.message);
    text.setOnClickListener(v -> {
      finished = true;
      container.setVisibility(View.GONE);
    });
    // Clearing the container first means repeated calls show one text rather than a stack of them.
    container.removeAllViews();
    container.addView(text);
    container.setVisibility(View.VISIBLE);
  }
}
