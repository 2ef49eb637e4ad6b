/*
 * Gson model: @SerializedName maps the snake_case keys, and a missing key leaves the empty-string
 * default.
 */
package com.ixlevio.landing.vehiclefragment.model

import com.google.gson.annotations.SerializedName

/**
 * One vehicle of v2/vehicles. status is one of "running", "idle", "stopped", "inactive".
 */
class Vehicle {
    @SerializedName("unique_id")
    var uniqueId: String = ""

    @SerializedName("vehicle_number")
    var vehicleNumber: String = ""

    @SerializedName("status")
    var status: String = ""
}
