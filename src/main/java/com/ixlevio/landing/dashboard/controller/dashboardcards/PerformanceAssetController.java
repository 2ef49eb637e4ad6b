/*
 * Chains two requests: the dynamic card definition first, then the vehicle rows for that card's
 * type and timeframe. pending always holds whichever Call is in flight, typed Call<?> so it can
 * hold either, and cancel stops that Call and clears it. A non-null list is posted to the cards
 * container's queue, where show appends one row titled with the card's title. A failure or null
 * body at either step ends the chain with nothing shown.
 */
package com.ixlevio.landing.dashboard.controller.dashboardcards;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.faveotrack.R;
import com.ixlevio.landing.dashboard.model.performance.DashboardDynamicCardsModel;
import com.ixlevio.landing.dashboard.model.performance.DashboardVehicleCard;
import com.ixlevio.network.api.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The performance card: the dynamic card definition (getDynamicDashboardCards), then its vehicle
 * rows (getDashboardVehicleCards), added to the dashboard cards.
 */
public class PerformanceAssetController {
  private final LinearLayout cards;
  private final LayoutInflater inflater;
  private Call<?> pending;

  public PerformanceAssetController(View view, FragmentManager fragmentManager, LayoutInflater inflater) {
    cards = view.findViewById(R.id.dashboard_cards);
    this.inflater = inflater;
    Call<DashboardDynamicCardsModel> call = ApiClient.getApiService().getDynamicDashboardCards();
    pending = call;
    call.enqueue(new Callback<DashboardDynamicCardsModel>() {
      @Override public void onResponse(Call<DashboardDynamicCardsModel> c, Response<DashboardDynamicCardsModel> r) {
        if (r.body() != null) loadVehicles(r.body());
      }

      @Override public void onFailure(Call<DashboardDynamicCardsModel> c, Throwable t) {
      }
    });
  }

  private void loadVehicles(DashboardDynamicCardsModel card) {
    // 86_400_000 ms is 24 hours, so the window runs from one day before now up to now; now
    // 1,000,000,000,000 gives a start of 999,913,600,000.
    long now = System.currentTimeMillis();
    Call<List<DashboardVehicleCard>> call = ApiClient.getApiService().getDashboardVehicleCards(
        card.type, card.timeframe, now - 86_400_000L, now, null, 0, null, 0, 5);
    // Replaces the first Call, so from here on cancel stops the vehicle request.
    pending = call;
    call.enqueue(new Callback<List<DashboardVehicleCard>>() {
      @Override public void onResponse(Call<List<DashboardVehicleCard>> c, Response<List<DashboardVehicleCard>> r) {
        if (r.body() != null) cards.post(() -> show(card.title, r.body()));
      }

      @Override public void onFailure(Call<List<DashboardVehicleCard>> c, Throwable t) {
      }
    });
  }

  private void show(String title, List<DashboardVehicleCard> vehicles) {
    // pending is null only after cancel, so a post that lands afterwards adds nothing.
    if (pending == null) return;
    StringBuilder text = new StringBuilder(title);
    // Each vehicle adds a line of its number, three spaces and its value under the title.
    for (DashboardVehicleCard vehicle : vehicles) text.append('\n').append(vehicle.vehicleNumber).append("   ").append(vehicle.value);
    TextView row = (TextView) inflater.inflate(R.layout.item_dash_row, cards, false);
    row.setText(text);
    cards.addView(row);
  }

  /** Stops the pending request; nothing is added afterwards. */
  public void cancel() {
    pending.cancel();
    pending = null;
  }
}
