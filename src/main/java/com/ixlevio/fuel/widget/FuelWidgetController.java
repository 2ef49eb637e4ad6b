/*
 * Requests the fuel prices once, in the constructor, and keeps the Call in pending. A non-null
 * body is posted to the widget's own queue, where show replaces its rows with one text row per
 * city. A failure or null body leaves the widget unchanged. cancel stops the call and clears
 * pending, which show checks, so a body already posted but not yet shown is dropped.
 */
package com.ixlevio.fuel.widget;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.faveotrack.R;
import com.ixlevio.fuel.widget.prices.FuelPriceEntry;
import com.ixlevio.network.api.ApiClient;

import com.google.gson.internal.LinkedTreeMap;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The fuel price widget (getFuelPrices): one row per city with its fuel prices. */
public class FuelWidgetController {
  private Call<LinkedTreeMap<String, List<FuelPriceEntry>>> pending;

  public FuelWidgetController(LinearLayout widget) {
    pending = ApiClient.getApiService().getFuelPrices();
    pending.enqueue(new Callback<LinkedTreeMap<String, List<FuelPriceEntry>>>() {
      @Override public void onResponse(Call<LinkedTreeMap<String, List<FuelPriceEntry>>> call,
          Response<LinkedTreeMap<String, List<FuelPriceEntry>>> response) {
        if (response.body() != null) widget.post(() -> show(widget, response.body()));
      }

      @Override public void onFailure(Call<LinkedTreeMap<String, List<FuelPriceEntry>>> call, Throwable t) {
      }
    });
  }

  private void show(LinearLayout widget, Map<String, List<FuelPriceEntry>> prices) {
    if (pending == null) return;
    // Old rows are cleared first, so a repeated show never duplicates cities.
    widget.removeAllViews();
    for (Map.Entry<String, List<FuelPriceEntry>> city : prices.entrySet()) {
      StringBuilder text = new StringBuilder(city.getKey());
      // A city key "X" with one entry petrol at 101.5 becomes "X   petrol 101.5"; each further
      // entry appends three spaces, its type and its price.
      for (FuelPriceEntry entry : city.getValue()) text.append("   ").append(entry.fuelType).append(' ').append(entry.price);
      TextView row = (TextView) LayoutInflater.from(widget.getContext()).inflate(R.layout.item_dash_row, widget, false);
      row.setText(text);
      widget.addView(row);
    }
  }

  /** Stops the pending request; the widget is not filled afterwards. */
  public void cancel() {
    pending.cancel();
    pending = null;
  }
}
