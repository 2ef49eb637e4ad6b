/*
 * Support request body. Two fields take snake_case JSON keys, and the default Gson leaves null
 * fields out.
 */
package com.ixlevio.support.model

import com.google.gson.annotations.SerializedName

class SupportRequestModel {
    var title: String? = null
    var description: String? = null
    @SerializedName("phone_number")
    var phoneNumber: String? = null
    @SerializedName("vehicle_id")
    var vehicleId: Long? = null
}
