/*
 * One vehicle row: the JSON key vehicle_number maps to vehicleNumber, while value keeps its own
 * name.
 */
package com.ixlevio.landing.dashboard.model.performance;

import com.google.gson.annotations.SerializedName;

public class DashboardVehicleCard {
  @SerializedName("vehicle_number") public String vehicleNumber;
  public String value;
}
