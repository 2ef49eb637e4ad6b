/*
 * Wraps the password reset call. raiseTicket sends the UserInfo through ApiService.resetPassword
 * and reports the outcome as a PasswordResetEvent with the message "on_reset_password_success" or
 * "on_reset_password_failure".
 */
package com.ixlevio.user.data

import com.ixlevio.network.api.BaseCallback
import com.ixlevio.network.api.service.ApiService
import com.ixlevio.user.data.model.ResetResponse
import com.ixlevio.user.data.model.UserInfo
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * User account calls. Like LoginHttpService, results go out as events on the default EventBus.
 */
class UserHttpApiService(private val apiService: ApiService) {

    fun raiseTicket(userInfo: UserInfo) {
        apiService.resetPassword(userInfo).enqueue(object : BaseCallback<ResetResponse>() {
            override fun handleFailure(call: Call<ResetResponse?>, t: Throwable) {
                // The payload is BaseCallback's derived text, or the Throwable's toString when it
                // has no message. The ResetResponse body is never read.
                EventBus.getDefault().post(PasswordResetEvent("on_reset_password_failure", t.message ?: t.toString()))
            }

            override fun handleSuccess(call: Call<ResetResponse?>, response: Response<ResetResponse?>) {
                EventBus.getDefault().post(PasswordResetEvent("on_reset_password_success"))
            }
        })
    }
}
