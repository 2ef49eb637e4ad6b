/*
 * Takes the UserExistResponse from the hosting activity's "user_exist_response" extra, shows its
 * number and, on click, requests a code for its phoneId. onOtpSent runs on the main thread while
 * the fragment is started. It hides the progress bar and either opens the OTP screen with the
 * number, the phoneId and the "forgot_sign_in" source, or toasts the failure text.
 */
package com.ixlevio.user.login.forgotpassword

import android.view.View
import android.widget.TextView
import com.faveotrack.R
import com.ixlevio.common.base.BaseFragment
import com.ixlevio.core.navigation.ActivityNavigator
import com.ixlevio.core.utils.ToastUtils
import com.ixlevio.network.api.ApiClient
import com.ixlevio.user.login.LoginHttpService
import com.ixlevio.user.login.OtpEvent
import com.ixlevio.user.login.model.UserExistResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Forgot password, second step: shows the account's phone number and sends a code to it; the OTP
 * screen then signs the user in ("forgot_sign_in").
 */
class VerifyPhoneFragment : BaseFragment() {
    private lateinit var user: UserExistResponse
    private lateinit var progressBar: View

    override fun getScreenName(): String? {
        return null
    }

    override fun setViewId(): Int {
        return R.layout.fragment_verify_phone
    }

    override fun onFragmentViewInflated() {
        // Both !! throw if no activity is attached or its intent lacks the extra, so the activity
        // must be started with it.
        user = activity!!.intent.getParcelableExtra("user_exist_response")!!
        progressBar = view!!.findViewById(R.id.progress_bar)
        // A null phoneNumber sets empty text here.
        view!!.findViewById<TextView>(R.id.number_text).text = user.phoneNumber
        view!!.findViewById<View>(R.id.send_otp_button).setOnClickListener {
            progressBar.visibility = View.VISIBLE
            // Only phoneId goes into the request; the shown number is not sent.
            LoginHttpService(ApiClient.getApiService()).requestOtp(user.phoneId)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop; an OtpEvent posted while the fragment is stopped
        // is missed.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOtpSent(event: OtpEvent) {
        // Hidden for every OtpEvent, whatever its message.
        progressBar.visibility = View.GONE
        // Exact string matches only. phoneNumber!! throws if the response had no number, even
        // after a successful send. A failure's object must be a String, or the cast throws
        // ClassCastException.
        when (event.message) {
            "otp_request_sent_success" -> ActivityNavigator().openOtpScreen(activity,
                    user.phoneNumber!!, user.phoneId, "forgot_sign_in")
            "otp_request_sent_failure" -> ToastUtils.showToast(event.`object` as String)
        }
    }

    companion object {
        fun create(): VerifyPhoneFragment {
            return VerifyPhoneFragment()
        }
    }
}
