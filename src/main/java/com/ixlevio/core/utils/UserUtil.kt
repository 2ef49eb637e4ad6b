/*
 * Logout runs as an asynchronous request whose two callbacks both end in signOut. signOut clears
 * only the user keys listed in the companion and leaves other keys, such as the language code and
 * the flags, stored.
 */
package com.ixlevio.core.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ixlevio.core.navigation.ActivityNavigator
import com.ixlevio.core.preferences.PreferenceHelper
import com.ixlevio.network.api.service.ApiService
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Logout: the device's FCM id is deleted on the backend while the user is still signed in, then
 * the stored user is cleared and sign-in opens, whatever the backend answered.
 */
class UserUtil(private val context: Context, private val apiService: ApiService) {

    fun logout(): Boolean {
        apiService.deleteFcmDevice(AppUtils.getDeviceId()).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) = signOut()

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) = signOut()
        })
        // Returns true at once, before the request finishes, so the caller can't learn the
        // backend's answer from this value.
        return true
    }

    private fun signOut() {
        // Posting to the main looper runs the clean-up and navigation on the UI thread, whichever
        // thread the callback came from.
        Handler(Looper.getMainLooper()).post {
            val prefs = PreferenceHelper.getInstance()
            USER_KEYS.forEach { prefs.remove(it) }
            ActivityNavigator.openSignIn(context)
        }
    }

    companion object {
        private val USER_KEYS = listOf("auth_token", "user_id", "username", "user_email", "entity_type",
                "user_number", "user_phone_id", "is_phone_no_verified")
    }
}
