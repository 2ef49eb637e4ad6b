/*
 * Gson reads vehicle_number into vehicleNumber; address matches by its own name.
 */
package com.ixlevio.assetlocator.model;

import com.google.gson.annotations.SerializedName;

public class VehicleLocation {
  @SerializedName("vehicle_number") public String vehicleNumber;
  public String address;
}
