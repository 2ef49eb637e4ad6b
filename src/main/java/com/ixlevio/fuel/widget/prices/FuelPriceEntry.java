/*
 * One fuel type and its price within a city's price list.
 */
package com.ixlevio.fuel.widget.prices;

import com.google.gson.annotations.SerializedName;

public class FuelPriceEntry {
  @SerializedName("fuel_type") public String fuelType;
  public double price;
}
