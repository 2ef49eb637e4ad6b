/*
 * Gson fills id and number from the matching keys of a JSON reply.
 */
package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

class AddNumberResponse {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("number")
    var number: String = ""
}
