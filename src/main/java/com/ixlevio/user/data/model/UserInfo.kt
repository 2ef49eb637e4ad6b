/*
 * Gson maps contact_number and email from JSON, and either stays null when its key is absent.
 */
package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

class UserInfo {
    @SerializedName("contact_number")
     var contactNumber: String? = null

    @SerializedName("email")
     var email: String? = null
}
