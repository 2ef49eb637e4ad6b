/*
 * Lets a user who forgot their password enter an account identifier, asks the login service
 * whether that account exists, and acts on the reply, which arrives later as an OtpEvent on
 * EventBus rather than as a return value. The fragment listens on the bus only between onStart and
 * onStop. The same pair of callbacks times the visit: onStart records startTime and onStop reports
 * the elapsed time. Views are bound in onFragmentViewInflated, and click listeners are attached
 * only after every lateinit view field is assigned.
 */
package com.ixlevio.user.login.forgotpassword

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import butterknife.ButterKnife
import com.faveotrack.R
import com.ixlevio.common.animation.indicators.LoadingIndicatorView
import com.ixlevio.common.base.BaseFragment
import com.ixlevio.common.widget.LocoButton
import com.ixlevio.core.analytics.AnalyticsEvents
import com.ixlevio.core.analytics.AnalyticsLogger
import com.ixlevio.core.analytics.AnalyticsSender
import com.ixlevio.core.analytics.EventLogger
import com.ixlevio.core.analytics.OtpTimingEvent
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.navigation.ActivityNavigator
import com.ixlevio.core.preferences.PreferenceHelper
import com.ixlevio.core.utils.ToastUtils
import com.ixlevio.user.login.LoginHttpService
import com.ixlevio.user.login.OtpEvent
import com.ixlevio.user.login.model.UserExistResponse
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ForgotPasswordFragment : BaseFragment(), View.OnClickListener {

    /**
     * Written in onStart and read by trackTimeSpent in onStop, so each report covers one started
     * period.
     */
    private var startTime: Long = 0
    @Inject
    lateinit var activityNavigator: ActivityNavigator
    @Inject
    lateinit var loginHttpApiService: LoginHttpService
    private lateinit var userEmailEt: AppCompatEditText
    lateinit var submitButton: LocoButton
    lateinit var progressBar: LoadingIndicatorView
    private lateinit var actionCall: TextView
    private lateinit var actionEmail: TextView

    init {
        // Injecting in the initializer fills activityNavigator and loginHttpApiService at
        // construction, before any lifecycle callback or click can use them.
        ComponentFactory.getInstance().component.inject(this)
    }

    override fun getScreenName(): String? {
        return null
    }

    override fun setViewId(): Int {
        return R.layout.fragment_forgot_password
    }

    override fun setupComponents() {
    }

    /**
     * Reports how long the fragment stayed started, for example onStart at 10000 ms and onStop at
     * 25000 ms sends 15000 under the time-spent key.
     */
    private fun trackTimeSpent() {
        val screenName = AnalyticsEvents.forgotPasswordScreenTime
        val prevScreen = AnalyticsLogger.lastScreen
        val otpTimingEvent = OtpTimingEvent()
        otpTimingEvent.put(
                AnalyticsEvents.timeSpentKey(),
                System.currentTimeMillis() - startTime)
        AnalyticsSender.send(screenName, prevScreen, otpTimingEvent)
        AnalyticsLogger.logScreen("Forgot Password(Enter ID)")
    }

    private fun setClickListeners() {
        submitButton.setOnClickListener(this)
        actionCall.setOnClickListener(this)
        actionEmail.setOnClickListener(this)
    }

    /**
     * Uses view!!, so it must run only after the layout is inflated; it throws if the view does
     * not exist yet.
     */
    private fun bindViews() {
        userEmailEt = view!!.findViewById(R.id.et_email)
        submitButton = view!!.findViewById(R.id.button_submit)
        progressBar = view!!.findViewById(R.id.progress_bar)
        actionCall = view!!.findViewById(R.id.action_call_value)
        actionEmail = view!!.findViewById(R.id.action_email_value)
        populateContactInfo()
    }

    /**
     * Values saved in preferences take priority, and the string resources are used only when a key
     * is absent.
     */
    private fun populateContactInfo() {
        actionEmail.text = PreferenceHelper
            .getInstance()
            .getString("email_id", getString(R.string.ixlevio_email))
        actionCall.text = PreferenceHelper
            .getInstance()
            .getString("phone_number", getString(R.string.ixlevio_phone_number))
    }

    override fun bindButterKnife(view: View) {
        ButterKnife.bind(this, view)
    }


    /**
     * One listener serves all three clickable views and chooses an action by view id.
     */
    override fun onClick(view: View) {
        val viewId = view.id
        if (viewId == R.id.action_call_value) {
            activityNavigator.dialPhone(context, actionCall.text.toString())
        } else if (viewId == R.id.action_email_value) {
            activityNavigator.sendEmail(context, actionEmail.text.toString())

        } else if (viewId == R.id.button_submit) {
            val email = userEmailEt.text.toString()
            // Only a completely empty field is rejected, so any other text, even spaces, is sent
            // unchanged.
            if (!TextUtils.isEmpty(email)) {
                // The indicator stays visible until onUserExistResponse hides it, because
                // checkUserExists returns no result here.
                progressBar.visibility = View.VISIBLE
                loginHttpApiService.checkUserExists(email)
            } else {
                ToastUtils.showToast(R.string.enter_valid_email)
            }

        }
    }

    /**
     * Binding must come first because setClickListeners reads the lateinit view fields.
     */
    override fun onFragmentViewInflated() {
        bindViews()
        setClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means replies that arrive while the
        // fragment is stopped are not delivered to it.
        EventBus.getDefault().register(this)
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // The timing is read after the bus is released, so this report never overlaps an event.
        trackTimeSpent()
    }

    /**
     * Delivery on the main thread allows the handler to change views and show dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserExistResponse(event: OtpEvent) {
        // When isSafe is false the event is dropped entirely, and the progress indicator is not
        // hidden.
        if (isSafe) {
            progressBar.visibility = View.GONE
            when (event.message) {
                "USER_EXIST_SUCCESS" -> {
                    // The cast throws ClassCastException if a success event carries any other
                    // payload type.
                    val response = event.`object` as UserExistResponse
                    activityNavigator.navigateToUserExist(context, response)
                    EventLogger.logEvent("Forgot_password_id_submit_success")
                }

                "USER_EXIST_FAILURE" -> {
                    EventLogger.logEvent("Forgot_password_id_submit_failure")
                    // The failure text is compared ignoring case; only an exact match opens
                    // UserNotFoundDialog, and any other text is shown as a long toast. Messages
                    // other than the two handled here only hide the progress indicator.
                    if (event.`object`.toString().equals("User doesn't exist", ignoreCase = true)) {
                        val dialog = UserNotFoundDialog.newInstance()
                        dialog.showDialog(childFragmentManager, "user_not_found_dialog")
                    } else {
                        Toast.makeText(context, event.`object`.toString(), Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(): ForgotPasswordFragment {
            return ForgotPasswordFragment()
        }
    }

}
