/*
 * Wraps the login and phone-verification calls of the injected ApiService. Each call is started
 * with enqueue, and each outcome is posted as an event on the default EventBus instead of being
 * returned. Failure events carry a String. Success events carry the parsed response body, which
 * may be null. A caller needs a subscriber registered for the matching event type and message
 * before the response arrives; the class keeps no state besides the api service.
 */
package com.ixlevio.user.login

import com.ixlevio.analytics.EventTracker
import com.ixlevio.common.constants.ApiResponseCodes
import com.ixlevio.core.utils.AppUtils
import com.ixlevio.network.api.BaseCallback
import com.ixlevio.network.api.service.ApiService
import com.ixlevio.user.data.UserDataStore
import com.ixlevio.user.data.model.AddNumberResponse
import com.ixlevio.user.data.model.ValidateNumberResponse
import com.ixlevio.user.login.model.ChangePasswordRequest
import com.ixlevio.user.login.model.Credentials
import com.ixlevio.user.login.model.LoginData
import com.ixlevio.user.login.model.SignInOtpResponse
import com.ixlevio.user.login.model.UserExistResponse
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class LoginHttpService(private val httpApiService: ApiService) {

    /**
     * Uses the same sendOtp endpoint as requestOtp but posts the otp_request_re_sent_* messages,
     * so subscribers can tell a repeat request from the first one. VerifyPhoneDialogFragment
     * reacts only to the otp_request_sent_* pair.
     */
    fun resendOtp(phoneId: Long?) {
        httpApiService.sendOtp(phoneId).enqueue(object : BaseCallback<AddNumberResponse>() {
            override fun handleFailure(call: Call<AddNumberResponse?>, t: Throwable) {
                // Falls back to toString() when the throwable has no message, so this payload is
                // always a non-null String that subscribers cast as such.
                EventBus.getDefault().post(OtpEvent("otp_request_re_sent_failure", t.message ?: t.toString()))
            }

            override fun handleSuccess(call: Call<AddNumberResponse?>, response: Response<AddNumberResponse?>) {
                EventBus.getDefault().post(OtpEvent("otp_request_re_sent_success", response.body()))
            }
        })
    }

    /**
     * Uses a plain Retrofit Callback so it can check the status code itself: only SUCCESS_CODE and
     * CREATED_CODE count as success. Any other code becomes on_login_failure with the server's
     * message.
     */
    fun login(credentials: Credentials) {
        httpApiService.login(credentials).enqueue(object : Callback<LoginData> {
            override fun onFailure(call: Call<LoginData>, t: Throwable) {
                // The throwable's text is dropped here; subscribers see only the generic failure
                // message.
                postGenericLoginFailure()
            }

            override fun onResponse(call: Call<LoginData>, response: Response<LoginData>) {
                val responseCode = response.code()
                // Example: a rejected request whose error body is {"message":"Invalid password"}
                // posts OtpEvent("on_login_failure", "Invalid password"). A body without a message
                // key throws JSONException and falls back to the generic text.
                if (responseCode != ApiResponseCodes.SUCCESS_CODE && responseCode != ApiResponseCodes.CREATED_CODE) {
                    try {
                        // string() reads the error body stream, which can throw IOException, hence
                        // the second catch.
                        val responseJson = response.errorBody()?.string()
                        val jsonObject = JSONObject(responseJson)
                        val msg = jsonObject.getString("message")
                        EventBus.getDefault().post(OtpEvent("on_login_failure", msg))
                    } catch (e: JSONException) {
                        postGenericLoginFailure()
                        e.printStackTrace()
                    } catch (e: IOException) {
                        postGenericLoginFailure()
                        e.printStackTrace()
                    }
                } else {
                    EventBus.getDefault().post(OtpEvent("on_login_success", response.body()))
                }
            }
        })
    }

    fun validateNumber(phoneNumber: String) {
        httpApiService.phoneLogin(phoneNumber).enqueue(object : BaseCallback<ValidateNumberResponse>() {
            override fun handleFailure(call: Call<ValidateNumberResponse?>, t: Throwable) {
                EventBus.getDefault().post(OtpEvent("number_received_failure", t.message ?: t.toString()))
            }

            override fun handleSuccess(call: Call<ValidateNumberResponse?>, response: Response<ValidateNumberResponse?>) {
                EventBus.getDefault().post(OtpEvent("number_received_success", response.body()))
            }
        })
    }

    /**
     * Shared by both failure paths of login, so those failures post the same message key with a
     * String payload.
     */
    private fun postGenericLoginFailure() {
        EventBus.getDefault().post(OtpEvent("on_login_failure", "Something went wrong!!"))
    }

    /**
     * The dialog in this package passes true for newNumber; its success handler forwards the
     * response's number and id to the OTP screen.
     */
    fun addNumber(newNumber: Boolean, number: String) {
        httpApiService.createPhoneNumber(newNumber, number).enqueue(object : BaseCallback<AddNumberResponse>() {
            override fun handleFailure(call: Call<AddNumberResponse?>, t: Throwable) {
                EventBus.getDefault().post(OtpEvent("number_added_failure", t.message ?: t.toString()))
            }

            override fun handleSuccess(call: Call<AddNumberResponse?>, response: Response<AddNumberResponse?>) {
                EventBus.getDefault().post(OtpEvent("number_added_success", response.body()))
            }
        })
    }

    fun requestOtp(phoneId: Long?) {
        httpApiService.sendOtp(phoneId).enqueue(object : BaseCallback<AddNumberResponse>() {
            override fun handleFailure(call: Call<AddNumberResponse?>, t: Throwable) {
                EventBus.getDefault().post(OtpEvent("otp_request_sent_failure", t.message ?: t.toString()))
            }

            override fun handleSuccess(call: Call<AddNumberResponse?>, response: Response<AddNumberResponse?>) {
                EventBus.getDefault().post(OtpEvent("otp_request_sent_success", response.body()))
            }
        })
    }

    /**
     * Sends the device id together with the phone id and OTP. On success the steps run in order:
     * save user data, post the event, then record analytics.
     */
    fun validateOtp(phoneId: Long?, otp: String) {
        httpApiService.verifySignInOtp(phoneId, otp, AppUtils.getDeviceId()).enqueue(object : BaseCallback<SignInOtpResponse>() {
            override fun handleFailure(call: Call<SignInOtpResponse?>, t: Throwable) {
                EventBus.getDefault().post(OtpEvent("otp_validation_failure", t.message ?: t.toString()))
            }

            override fun handleSuccess(call: Call<SignInOtpResponse?>, response: Response<SignInOtpResponse?>) {
                val verifyOtpResponse = response.body()
                // User data is saved only when both the body and its userDataResponse exist, but
                // the success event below is posted either way, possibly with a null payload.
                if (verifyOtpResponse != null) {
                    val userDataResponse = verifyOtpResponse.userDataResponse
                    if (userDataResponse != null) UserDataStore.saveUserData(userDataResponse, response.body()!!.isSignUp)
                }

                EventBus.getDefault().post(OtpEvent("otp_validation_success", response.body()))
                val email = verifyOtpResponse?.userDataResponse?.loginId
                // Only isSignUp == true records a session event; a sign-in or a null body records
                // a screen event, with email possibly null.
                if (verifyOtpResponse?.isSignUp == true) {
                    EventTracker.trackSessionEvent(email)
                } else EventTracker.trackScreenEvent(email)
            }
        })
    }

    fun checkUserExists(email: String) {
        httpApiService.checkUserExists(email).enqueue(object : BaseCallback<UserExistResponse>() {
            override fun handleFailure(call: Call<UserExistResponse?>, t: Throwable) {
                EventBus.getDefault().post(OtpEvent("USER_EXIST_FAILURE", t.message ?: t.toString()))
            }

            override fun handleSuccess(call: Call<UserExistResponse?>, response: Response<UserExistResponse?>) {
                EventBus.getDefault().post(OtpEvent("USER_EXIST_SUCCESS", response.body()))
            }
        })
    }

    /**
     * Posts ChangePasswordEvent rather than OtpEvent, so OtpEvent subscribers such as
     * VerifyPhoneDialogFragment never receive password-change results.
     */
    fun changePassword(changePasswordRequest: ChangePasswordRequest) {
        httpApiService.changePassword(changePasswordRequest).enqueue(object : BaseCallback<ResponseBody>() {
            override fun handleFailure(call: Call<ResponseBody?>, t: Throwable) {
                EventBus.getDefault().post(ChangePasswordEvent("CHANGE_PASSWORD_FAILURE", t.message ?: t.toString()))
            }

            override fun handleSuccess(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                EventBus.getDefault().post(ChangePasswordEvent("CHANGE_PASSWORD_SUCCESS", response.body()))
            }
        })
    }

}
