/*
 * Gson request body carrying the current and new passwords. SerializedName maps the properties to
 * the old_password and new_password keys.
 */
package com.ixlevio.user.login.model

import com.google.gson.annotations.SerializedName

class ChangePasswordRequest(

    @SerializedName("old_password")

    var currentPassword: String,

    @SerializedName("new_password")
    var newPassword: String
) {

    override fun toString(): String {
        return ("ChangePasswordRequest{"
                + "currentPassword='"
                + currentPassword + '\''
                + ", newPassword='"
                + newPassword + '\''
                + '}')
    }
}
