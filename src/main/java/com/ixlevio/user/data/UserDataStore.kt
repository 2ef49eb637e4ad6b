/*
 * Writes the fields of a login or sign-up answer into PreferenceHelper, one key each. A null user
 * writes empty strings, 0 and false throughout, so passing null clears the stored user.
 */
package com.ixlevio.user.data

import com.ixlevio.core.preferences.PreferenceHelper
import com.ixlevio.user.data.model.UserDataResponse

/**
 * Keeps the signed-in user's token and details; a non-empty "auth_token" means signed in.
 */
object UserDataStore {
    @JvmStatic
    fun saveUserData(user: UserDataResponse?, isSignUp: Boolean) {
        val prefs = PreferenceHelper.getInstance()
        // ApiClient reads this key on every request, so the new token applies from the next call
        // on.
        prefs.putString("auth_token", user?.authenticationToken ?: "")
        prefs.putString("user_id", user?.id?.toString() ?: "")
        prefs.putString("username", user?.loginId ?: "")
        prefs.putString("user_email", user?.alertEmail ?: "")
        prefs.putString("entity_type", user?.entity ?: "")
        prefs.putString("user_number", user?.phoneNumber?.number ?: "")
        prefs.put("user_phone_id", user?.phoneNumber?.id ?: 0L)
        prefs.putBoolean("is_phone_no_verified", user?.phoneNumber?.otpVerified ?: false)
        prefs.putBoolean("is_new_user", isSignUp)
    }
}
