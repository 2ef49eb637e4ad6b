/*
 * Collects a phone number, asks LoginHttpService to validate it, and reacts to the OtpEvent that
 * comes back over EventBus by opening the OTP screen or showing the error. The fragment is
 * registered on EventBus only between onStart and onStop, so results and language events reach it
 * only while it is started. isRequesting and the progress bar together track the single pending
 * request. The fragment also shows contact email and phone from preferences and reports how long
 * the screen stayed visible each time it stops.
 */
package com.ixlevio.user.login

import android.content.res.Configuration
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import butterknife.BindView
import butterknife.ButterKnife
import com.faveotrack.R
import com.ixlevio.common.base.BaseFragment
import com.ixlevio.network.InternetChecker
import com.ixlevio.core.analytics.AnalyticsEvents
import com.ixlevio.core.analytics.AnalyticsLogger
import com.ixlevio.core.analytics.AnalyticsSender
import com.ixlevio.core.analytics.EventLogger
import com.ixlevio.core.analytics.OtpTimingEvent
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.navigation.ActivityNavigator
import com.ixlevio.core.preferences.PreferenceHelper
import com.ixlevio.core.utils.AppUtils
import com.ixlevio.core.utils.LocaleUtils
import com.ixlevio.core.utils.NetworkUtils
import com.ixlevio.core.utils.ToastUtils
import com.ixlevio.databinding.LoginBaseBinding
import com.ixlevio.language.LoginLanguageViewController
import com.ixlevio.languagedialog.bus.LanguageDialogBus
import com.ixlevio.languagedialog.view.LanguageDialogFragment
import com.ixlevio.user.data.model.ValidateNumberResponse
import kotlinx.android.synthetic.main.fragment_number_login.terms_and_conditions_tv
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NumberLoginFragment : BaseFragment() {
    var phoneNumber: String? = ""
    /**
     * Wall-clock millis recorded in onStart; reportSignUpDuration subtracts it from the time at
     * onStop.
     */
    private var startTime: Long = 0
    /**
     * Blocks a second validateNumber call while one is pending. The success or failure event
     * clears it, and so does onStop.
     */
    var isRequesting: Boolean = false
    lateinit var binding: LoginBaseBinding
    lateinit var activityNavigator: ActivityNavigator
    lateinit var httpService: LoginHttpService
    lateinit var dialogLanguageFragment: LanguageDialogFragment

    @BindView(R.id.languageLayout)
    lateinit var languageLayout: LinearLayout

    /**
     * Runs in the constructor, so anything the component injects is set before any lifecycle
     * callback reads the lateinit fields.
     */
    init {
        val component = ComponentFactory.getInstance().component
        component.inject(this)
    }

    override fun getScreenName(): String? {
        return null
    }

    override fun setViewId(): Int {
        return R.layout.fragment_number_login
    }

    /**
     * Both the data binding and ButterKnife use the same inflated view; ButterKnife fills
     * languageLayout, which setClickListeners needs later.
     */
    override fun bindButterKnife(view: View?) {
        binding = DataBindingUtil.bind(view!!)!!
        ButterKnife.bind(this, view)
    }

    /**
     * Reapplies the saved locale to the context after a configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleUtils.applyLocale(context)
    }

    override fun setupComponents() {

    }

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
    }

    /**
     * setupContactInfo runs first, so the call and email views already hold their text when the
     * click listeners read it.
     */
    override fun onFragmentViewInflated() {
        setupContactInfo()
        setClickListeners()
    }

    /**
     * Registration here pairs with the unregister in onStop.
     */
    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        reportSignUpDuration()
        EventBus.getDefault().unregister(this)
        // A pending request's result is not received while unregistered, so it no longer blocks
        // the button.
        isRequesting = false
        binding.progressBar.visibility = View.GONE
    }

    /**
     * For example, onStart at 10000 ms and onStop at 25500 ms send 15500 ms under timeSpentKey,
     * with AnalyticsLogger.lastScreen read before logScreen is called.
     */
    private fun reportSignUpDuration() {
        val signUpDuration = OtpTimingEvent()
        val diffStartAndCompleteTime = System.currentTimeMillis() - startTime
        signUpDuration.put(AnalyticsEvents.timeSpentKey(), diffStartAndCompleteTime)
        AnalyticsSender.send(AnalyticsEvents.signUpScreenTime, AnalyticsLogger.lastScreen, signUpDuration)
        AnalyticsLogger.logScreen("Sign-Up")
    }

    private fun setClickListeners() {
        binding.loginButton.setOnClickListener { view ->
            EventLogger.logEvent("Sign_Up_Screen_Next")
            // The tap is logged before this check, so taps during a pending request are logged but
            // otherwise do nothing.
            if (!isRequesting) {
                phoneNumber = binding.etNumber.text!!.toString()
                if (NetworkUtils.isValidNumber(phoneNumber)) {
                    // Returning here leaves the spinner hidden and isRequesting false, so the user
                    // can tap again once online.
                    if (!InternetChecker.isConnected()) {
                        ToastUtils.showToast(R.string.no_internet)
                        return@setOnClickListener
                    }
                    binding.progressBar.visibility = View.VISIBLE
                    httpService.validateNumber(phoneNumber!!)
                    // Cleared again by either result branch of verifyEvents or by onStop.
                    isRequesting = true
                } else {
                    ToastUtils.showToast(R.string.enter_valid_number)
                }
            }
        }

        // Wires the language picker onto languageLayout and this fragment's child fragment
        // manager.
        LoginLanguageViewController(languageLayout, childFragmentManager)

        // Both actions use the text the view shows, as set by setupContactInfo.
        binding.actionCallValue.setOnClickListener { view -> activityNavigator.dialNumber(context, binding.actionCallValue.text.toString()) }
        binding.actionEmailValue.setOnClickListener { view ->
            activityNavigator.sendEmail(context, binding.actionEmailValue.text.toString())
        }

        binding.footerText.setOnClickListener { view ->
            ActivityNavigator.openLoginWithId(activity)
            EventLogger.logEvent("Sign_Up_Screen_Proceed_With_Login_Id")
        }
    }

    private fun setupContactInfo() {
        // Preference values win; the string resources are used only when the key is absent.
        binding.actionEmailValue.setText(PreferenceHelper.getInstance().getString("email_id",
                getString(R.string.ixlevio_email)))
        binding.actionCallValue.setText(PreferenceHelper.getInstance().getString("phone_number",
                getString(R.string.ixlevio_phone_number)))
        // A NoSuchFieldError from setting the terms links is ignored, so the rest of the screen
        // still comes up.
        try {
            AppUtils.setTermsLinks(terms_and_conditions_tv, context!!)
        } catch (e: NoSuchFieldError) {
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLanguageEvent(event: LanguageDialogBus) {
        when (event.message) {
            "Language_change_event" -> {
                // If no fragment with the dialog tag exists, or it is not a
                // LanguageDialogFragment, the handler returns without dismissing anything.
                dialogLanguageFragment = childFragmentManager.findFragmentByTag(getString(R.string.language_dialog)) as? LanguageDialogFragment ?: return
                dialogLanguageFragment.dismiss()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun verifyEvents(events: OtpEvent) {
        // Messages other than the two below are ignored and leave isRequesting unchanged.
        if (events.message == "number_received_success") {
            binding.progressBar.visibility = View.GONE
            isRequesting = false
            val validateNumberResponse = events.`object` as ValidateNumberResponse
            ToastUtils.showToastMessage(validateNumberResponse.getMessage())
            // Opens the OTP screen with the returned number and phone id, passing "sign_in" as the
            // last argument.
            activityNavigator.openOtpScreen(activity,
                    validateNumberResponse.getNumber(),
                    validateNumberResponse.getPhoneId(),
                    "sign_in")
        } else if (events.message == "number_received_failure") {
            // On failure the event object is the message string itself.
            ToastUtils.showToastMessage(events.`object` as String)
            binding.progressBar.visibility = View.GONE
            isRequesting = false

        }
    }

    companion object {

        fun create(): NumberLoginFragment {
            return NumberLoginFragment()
        }
    }
}
