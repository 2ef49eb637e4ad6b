/*
 * Gson sets user from the reply's "user" key; it stays null when absent.
 */
package com.ixlevio.user.login.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.user.data.model.UserDataResponse

class LoginData {
    @SerializedName("user")
    var user: UserDataResponse? = null
}
