/*
 * Holds one FASTag's tag id and vehicle number, filled from JSON by key.
 */
package com.ixlevio.fastag.model;

import com.google.gson.annotations.SerializedName;

public class FasTag {
    @SerializedName("tag_id")
    public String tagId;

    @SerializedName("vehicle_number")
    public String vehicleNumber;
}
