/*
 * Gson maps a phone record onto these fields, and absent JSON keys keep the defaults: 0, an empty
 * string and false.
 */
package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

class PhoneNumber {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("number")
    var number = ""

    @SerializedName("otp_verified")
    var otpVerified = false
}
