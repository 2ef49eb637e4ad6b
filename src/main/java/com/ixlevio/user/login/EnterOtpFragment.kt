/*
 * Shows a screen where the user enters a four-digit one-time code sent to a phone number, then
 * checks it with the server. The arguments set by newInstance ("number", "phone_id", "source")
 * pick the layout and decide what the buttons and a successful check do. Typing the fourth
 * character calls httpService.validateOtp, and the answer comes back later as an OtpEvent handled
 * in verifyEvents. The SMS Retriever is started on resume and on resend, and a code delivered as
 * an OtpReceived event is written into the field, which sets off the same validation. EventBus
 * delivery and the time-on-screen measurement both run from onStart to onStop.
 */
package com.ixlevio.user.login

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.crashlytics.android.Crashlytics
import com.faveotrack.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.ixlevio.common.base.BaseFragment
import com.ixlevio.core.analytics.AnalyticsEvents
import com.ixlevio.core.analytics.EventLogger
import com.ixlevio.core.analytics.OtpTimingEvent
import com.ixlevio.core.analytics.AnalyticsLogger
import com.ixlevio.core.analytics.AnalyticsSender
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.navigation.ActivityNavigator
import com.ixlevio.core.preferences.PreferenceHelper
import com.ixlevio.core.ui.KeyboardUtils
import com.ixlevio.core.utils.ToastUtils
import com.ixlevio.network.InternetChecker
import com.ixlevio.notification.helper.NotificationHelper
import com.ixlevio.receiver.OtpReceived
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EnterOtpFragment : BaseFragment() {
    private lateinit var numberText: TextView
    private var callValue: TextView? = null
    private var emailValue: TextView? = null
    @Inject
    lateinit var notificationProvider: dagger.Lazy<NotificationHelper>
    @Inject
    lateinit var httpService: LoginHttpService
    private lateinit var changeNumber: TextView
    @Inject
    lateinit var activityNavigator: ActivityNavigator
    lateinit var progressBar: ProgressBar
    lateinit var time: TextView
    lateinit var etOtp: EditText
    lateinit var source: String
    lateinit var resendSms: TextView
    /**
     * Set in onStart and read in onStop, so reportOtpDuration measures one visible span of the
     * screen.
     */
    private var startTime: Long = 0

    /**
     * Injection runs at construction, so httpService and activityNavigator are ready before any
     * lifecycle callback uses them.
     */
    init {
        ComponentFactory.getInstance().component().inject(this)
    }

    override fun bindButterKnife(view: View?) {
    }

    override fun getScreenName(): String? = null

    /**
     * The two sign-in sources get their own layout, and any other source uses fragment_enter_otp.
     * A missing source also uses fragment_enter_otp, because a null string compared with equals
     * gives false.
     */
    override fun setViewId(): Int {
        return if (arguments?.getString("source")
                        .equals("sign_in") || arguments?.getString("source")
                        .equals("forgot_sign_in")) {
            R.layout.fragment_enter_otp_signin
        } else R.layout.fragment_enter_otp
    }

    override fun setupComponents() {
    }

    override fun onFragmentViewInflated() {
        findViews()
        // A missing source becomes "", so every later check falls through to the non-sign-in
        // branch.
        source = if (arguments != null && arguments?.getString("source") != null) {
            arguments?.getString("source")!!
        } else {
            ""
        }
        // This must come after findViews and after source is set, because it reads both the views
        // and source.
        setupContactViews()
        val actionBar = (activity as AppCompatActivity).supportActionBar

        actionBar?.setTitle(resources.getString(R.string.enter_otp))
        // The number is shown without the country code
        numberText.text = arguments?.getString("number")?.replace("+91", "")
        KeyboardUtils.showKeyboard(context, etOtp)
        etOtp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Validate as soon as all four digits are entered
                if (charSequence != null) {
                    // The request is sent whenever the text length is exactly 4. Typing "123"
                    // sends nothing, and "1234" sends one request. Replacing one digit of a
                    // four-digit code sends another request, while a fifth character sends none.
                    if (charSequence.length == 4) {
                        // verifyEvents hides this again on failure and on a non-sign-in success.
                        progressBar.visibility = View.VISIBLE
                        httpService.validateOtp(arguments?.getLong("phone_id"), etOtp.text.toString())
                    }
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
        // For sign_in this goes back to the sign-in screen, but only while isSafe holds. Other
        // sources log the tap and show a dialog tagged with the same name. The forgot_sign_in flow
        // hides this button.
        changeNumber.setOnClickListener {
            if (source == "sign_in") {
                if (isSafe) ActivityNavigator.openSignIn(context)
            } else {
                EventLogger.logEvent("Enter_Otp_Num_Ver_Change")
                activityNavigator.showDialog(childFragmentManager, "Enter_Otp_Num_Ver_Change")

            }
        }
        // A resend asks for a new SMS and restarts the retriever so that SMS can be read. The
        // countdown keeps this button disabled for 60 seconds.
        resendSms.setOnClickListener {
            EventLogger.logEvent("Enter_Otp_Num_Ver_Resend")
            if (InternetChecker.isConnected()) {
                requestOtp()
                startSmsRetriever()
                startCountdown()
            } else {
                ToastUtils.showToast(R.string.no_internet)
            }
        }
    }

    private fun findViews() {
        // This needs the inflated view, so it is only called from onFragmentViewInflated.
        val mView = view!!
        numberText = mView.findViewById(R.id.number_text)
        etOtp = mView.findViewById(R.id.et_otp)
        changeNumber = mView.findViewById(R.id.change_number)
        progressBar = mView.findViewById(R.id.progress_bar)
        resendSms = mView.findViewById(R.id.resend_sms)
        time = mView.findViewById(R.id.time)
        // findViewById returns null when the layout has no such id, which is why these two fields
        // are nullable and used with ?. below.
        callValue = mView.findViewById(R.id.action_call_value)
        emailValue = mView.findViewById(R.id.action_email_value)
    }

    private fun requestOtp() {
        // The forgot flow calls resendOtp and every other source calls requestOtp, both keyed by
        // the phone_id argument.
        if (source == "forgot_sign_in") {
            httpService.resendOtp(arguments?.getLong("phone_id"))
        } else {
            httpService.requestOtp(arguments?.getLong("phone_id"))
        }
    }

    private fun setupContactViews() {
        // Stored contact values are used when present, and the string resources otherwise.
        emailValue?.text = PreferenceHelper.defaults().getString("email_id",
                getString(R.string.ixlevio_email))
        callValue?.text = PreferenceHelper.defaults().getString("phone_number",
                getString(R.string.ixlevio_phone_number))

        callValue?.setOnClickListener {
            activityNavigator.dial(context, callValue?.text.toString())
        }
        emailValue?.setOnClickListener {
            activityNavigator.sendEmail(context, emailValue?.text.toString())
        }
        if (source == "forgot_sign_in") {
            changeNumber.visibility = View.GONE
            numberText.text = arguments?.getString("number")
        }
    }

    // Resend timer: counts down from 0.60 to 0.00 over one minute
    private fun startCountdown() {
        // The value falls in a straight line over 60000 ms. For example, 30 seconds in it is 0.30,
        // and the label shows "0.30".
        val valueAnimator = ValueAnimator.ofFloat(0.60f, 0.00f)
        valueAnimator.duration = 60000
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Resend stays disabled from the start of the animation until onAnimationEnd.
                resendSms.isEnabled = false
                time.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                time.visibility = View.GONE
                resendSms.isEnabled = true
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        valueAnimator.addUpdateListener {
            val v = it.animatedValue
            time.text = String.format("%02.02f", v)
        }
        valueAnimator.start()

    }

    fun startSmsRetriever() {
        // Only failures are acted on, through PrintErrorListener. The SMS text is not read here:
        // parseOTP receives it as OtpReceived events.
        val task = SmsRetriever.getClient(context!!).startSmsRetriever()
        task.addOnSuccessListener { }
        task.addOnCompleteListener { }
        task.addOnFailureListener(PrintErrorListener)
    }

    override fun onResume() {
        super.onResume()
        // In the forgot flow the action bar is hidden on every resume. The retriever is also
        // restarted on each resume, so it runs again after the app returns from the background.
        if (source.contains("forgot_sign_in", true)) {
            val actionbar = (activity as AppCompatActivity).supportActionBar!!
            actionbar.hide()
        }
        startSmsRetriever()
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means the two subscribers only get events
        // while the fragment is started. Both run on the main thread, so they can update views
        // directly.
        EventBus.getDefault().register(this)
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        reportOtpDuration()
    }

    /**
     * The duration is milliseconds since onStart, so a start at 1000 and a stop at 46000 reports
     * 45000. The event is sent tagged with AnalyticsLogger.lastScreen, which is read before
     * logScreen("OTP") is called.
     */
    private fun reportOtpDuration() {
        val analyticsEvent = OtpTimingEvent()
        val duration = System.currentTimeMillis() - startTime
        analyticsEvent.put(AnalyticsEvents.timeSpentKey(), duration)
        AnalyticsSender.send(AnalyticsEvents.screenTime, AnalyticsLogger.lastScreen, analyticsEvent)
        AnalyticsLogger.logScreen("OTP")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun parseOTP(otpReceived: OtpReceived) {
        val message = otpReceived.message
        // Only "read_otp" messages are used, and their payload is cast to String. setText triggers
        // the text watcher, so a four-character code is validated at once.
        if (message == "read_otp") {
            etOtp.setText(otpReceived.`object` as String)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun verifyEvents(otpEvent: OtpEvent) {
        // On success, phone-verification sources show a toast and close the activity. The two
        // sign-in sources go home and attach the stored email and username to crash reports. On
        // failure, the payload is shown as the error text. Any other message is ignored.
        when (otpEvent.message) {
            "otp_validation_success" -> if (source != "sign_in" && source != "forgot_sign_in") {
                EventLogger.logEvent("Num_Ver_Otp_Verified")
                ToastUtils.showToast(R.string.number_verified_successfully)
                progressBar.visibility = View.GONE
                activity?.finish()
            } else {
                // The progress bar is left visible here because the screen is being left.
                activityNavigator.finishToHome(activity)
                // A missing preference gives "", which is passed on to Crashlytics as it is.
                val email = PreferenceHelper.secure().getString("user_email", "")
                val userName = PreferenceHelper.secure().getString("username", "")
                setUserInfo(email, userName)
            }
            "otp_validation_failure" -> {
                progressBar.visibility = View.GONE
                ToastUtils.showErrorToast(otpEvent.`object` as String)
            }
        }
    }

    private fun setUserInfo(email: String, userName: String) {

        Crashlytics.setUserIdentifier(email)
        Crashlytics.setUserEmail(email)
        Crashlytics.setUserName(userName)
    }

    companion object {

        /**
         * This is the only place the arguments are set, and the keys must match the ones read
         * above. The fragment reads phone_id with getLong, which returns 0 if the key is missing.
         */
        fun newInstance(phoneNumber: String, phoneId: Long, source: String): EnterOtpFragment {
            val bundle = Bundle()
            bundle.putString("number", phoneNumber)
            bundle.putLong("phone_id", phoneId)
            bundle.putString("source", source)
            val fragment = EnterOtpFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
