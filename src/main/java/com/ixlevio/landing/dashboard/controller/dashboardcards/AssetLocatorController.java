/*
 * Requests vehicle locations once when built, with the fixed arguments null, null and 5, and keeps
 * the Call in pending. A non-null body is posted to the cards container's queue, where show
 * appends one text row that opens with the asset_locator_title string. cancel clears pending,
 * which show checks, so a response already posted is then dropped.
 */
package com.ixlevio.landing.dashboard.controller.dashboardcards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.faveotrack.R;
import com.ixlevio.assetlocator.model.VehicleLocation;
import com.ixlevio.network.api.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The asset locator card: where the fleet's vehicles are (getAssetLocator), in the dashboard cards. */
public class AssetLocatorController {
  private final LinearLayout cards;
  private final FragmentActivity activity;
  private Call<List<VehicleLocation>> pending;

  public AssetLocatorController(View view, FragmentActivity activity) {
    cards = view.findViewById(R.id.dashboard_cards);
    this.activity = activity;
    pending = ApiClient.getApiService().getAssetLocator(null, null, 5);
    pending.enqueue(new Callback<List<VehicleLocation>>() {
      @Override public void onResponse(Call<List<VehicleLocation>> c, Response<List<VehicleLocation>> r) {
        if (r.body() != null) cards.post(() -> show(r.body()));
      }

      @Override public void onFailure(Call<List<VehicleLocation>> c, Throwable t) {
      }
    });
  }

  private void show(List<VehicleLocation> locations) {
    // An empty list adds nothing, so no card without vehicles appears.
    if (pending == null || locations.isEmpty()) return;
    StringBuilder text = new StringBuilder(activity.getString(R.string.asset_locator_title));
    // Each location adds a line; vehicle number V1 at address A1 adds "V1   A1".
    for (VehicleLocation location : locations) text.append('\n').append(location.vehicleNumber).append("   ").append(location.address);
    TextView row = (TextView) activity.getLayoutInflater().inflate(R.layout.item_dash_row, cards, false);
    row.setText(text);
    // The row is appended without removing anything, so every show adds one more row to the shared
    // container.
    cards.addView(row);
  }

  /** Stops the pending request; nothing is added afterwards. */
  public void cancel() {
    pending.cancel();
    pending = null;
  }
}
