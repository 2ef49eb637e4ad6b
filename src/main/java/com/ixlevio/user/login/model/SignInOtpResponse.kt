/*
 * Maps "user" and "is_sign_up"; missing keys leave null and false.
 */
package com.ixlevio.user.login.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.user.data.model.UserDataResponse

class SignInOtpResponse {
    @SerializedName("user")
    var userDataResponse: UserDataResponse? = null

    @SerializedName("is_sign_up")
    var isSignUp: Boolean = false
}
