/*
 * Shows the signed-in user's profile: name, contact email, phone number with its verification
 * state and login id, plus rows for logout, password reset, language, icon and phone number
 * changes. After the view is inflated, the fragment observes the ProfileViewModel's userData. Only
 * non-null data fills the views, turns on the edit menu and attaches the click listeners, so taps
 * do nothing before the first successful load. From onCreate to onDestroy the fragment also
 * listens on the default EventBus: a successful OTP event detaches the listeners and reloads, and
 * a failed FCM id removal logs the user out. The time between onStart and onStop is sent as a
 * screen-time analytics event.
 */
package com.ixlevio.user.profile

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.faveotrack.R
import com.ixlevio.common.base.BaseFragment
import com.ixlevio.core.Resource
import com.ixlevio.core.analytics.AnalyticsEvents
import com.ixlevio.core.analytics.AnalyticsSender
import com.ixlevio.core.analytics.EventLogger
import com.ixlevio.core.analytics.OtpTimingEvent
import com.ixlevio.core.analytics.AnalyticsLogger
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.navigation.ActivityNavigator
import com.ixlevio.core.utils.ToastUtils
import com.ixlevio.core.utils.UserUtil
import com.ixlevio.core.config.feature.FeatureFlagManager
import com.ixlevio.analytics.PropertyEventTracker
import com.ixlevio.user.data.PasswordResetEvent
import com.ixlevio.user.data.UserHttpApiService
import com.ixlevio.user.data.model.UserDataResponse
import com.ixlevio.user.login.OtpEvent
import com.ixlevio.user.profile.viewmodel.ProfileViewModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_user_profile.version
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own View.OnClickListener, so one onClick dispatches by view id for the logout,
 * password, language and icon rows. The phone row gets a separate anonymous listener.
 */
class ProfileFragment : BaseFragment(), View.OnClickListener {

    @BindView(R.id.change_password_layout)
    lateinit var changePassword: LinearLayout

    @BindView(R.id.company_name)
    lateinit var companyName: TextView

    @BindView(R.id.email)
    lateinit var email: TextView

    @Inject
    lateinit var userRepository: UserHttpApiService

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    @Inject
    lateinit var userUtil: UserUtil

    @BindView(R.id.language_icon)
    lateinit var languageIcon: ImageView

    @BindView(R.id.login_id)
    lateinit var loginID: TextView

    @BindView(R.id.logout)
    lateinit var logout: LinearLayout

    @BindView(R.id.name)
    lateinit var name: TextView

    @BindView(R.id.phone)
    lateinit var phone: TextView

    @BindView(R.id.phone_no_layout)
    lateinit var phoneNoLayout: LinearLayout

    @BindView(R.id.progress_bar)
    lateinit var progressBar: LinearLayout

    @BindView(R.id.select_icon_layout)
    lateinit var selectIcon: LinearLayout

    @BindView(R.id.select_language)
    lateinit var selectLanguage: LinearLayout

    @BindView(R.id.verify_status)
    lateinit var verifyStatus: TextView

    /**
     * Stays null until onFragmentViewInflated. Because loadUserData reaches it through safe calls,
     * an earlier call does nothing.
     */
    private var viewModel: ProfileViewModel? = null
    /**
     * Set in bindButterKnife and used in onDestroyView, so reaching onDestroyView without a
     * binding would throw.
     */
    private lateinit var unbinder: Unbinder
    /**
     * Reset on each onStart, so each visible period is timed on its own. For example, a start at
     * 10000 and a stop at 25000 report 15000 ms.
     */
    private var startTime: Long = 0

    /**
     * No screen name is given to the base class; reportScreenTime logs "Profile" directly instead.
     */
    override fun getScreenName(): String? {
        return null
    }

    override fun setViewId(): Int {
        return R.layout.fragment_user_profile
    }

    override fun bindButterKnife(view: View) {
        unbinder = ButterKnife.bind(this, view)
    }

    override fun setupComponents() {
        ComponentFactory.getInstance().getFragmentComponent().inject(this)
    }

    // Falls back to a local logout when removing the FCM id failed
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteFcmId(passwordResetEvent: PasswordResetEvent) {
        // Messages are compared as exact strings, and only "DELETE_FCM_ID_FAILURE" has an effect;
        // "delete_fcm_id" and any other message leave the screen unchanged.
        when (passwordResetEvent.message) {
            "DELETE_FCM_ID_FAILURE" -> {
                userUtil.logout()
            }
            "delete_fcm_id" -> {
            }
        }
    }

    private fun loadUserData() {
        showProgressBar()
        // Observes for the life of the fragment's view. Any non-null data counts as success: the
        // edit menu and click listeners are only enabled then. Null data, whatever the resource
        // status, shows an error toast and leaves the screen.
        viewModel?.userData?.observe(viewLifecycleOwner, Observer<Resource<UserDataResponse>> { resource ->
            val userData = resource.data

            if (userData != null) {
                // The edit action is requested only once a profile has loaded, so it cannot be
                // used on an empty screen.
                setHasOptionsMenu(true)
                bindUserData(userData)
                // Runs on every emission, which is harmless because setOnClickListener replaces
                // the previous listener instead of adding one.
                setClickListeners()
                hideProgressBar()
            } else {
                hideProgressBar()
                // LiveData delivers to this observer only while the view lifecycle is at least
                // started, so the fragment has a context at this point.
                ToastUtils.showToast(context!!.getString(R.string.some_err_occ))
                getAppCompatActivity()?.onBackPressed()
            }
        })
    }

    /**
     * The event is sent with AnalyticsLogger.lastScreen as it stands before logScreen("Profile")
     * runs. The duration is the current time minus the startTime recorded in onStart.
     */
    private fun reportScreenTime() {
        val systemTime = System.currentTimeMillis()
        val event = OtpTimingEvent()
        event.put(AnalyticsEvents.screenTime, systemTime - startTime)
        AnalyticsSender.send(
            AnalyticsEvents.profileScreenTime,
            AnalyticsLogger.lastScreen,
            event
        )
        AnalyticsLogger.logScreen("Profile")
    }

    private fun hideProgressBar() {
        this.progressBar.visibility = View.GONE
    }

    private fun showVerifiedStatus() {
        // Green "verified" is set here, while the red "unverified" state is set directly in
        // bindUserData.
        this.verifyStatus.setText(R.string.verified)
        this.verifyStatus.setTextColor(getResources().getColor(R.color.successtext_green))
    }

    private fun showProgressBar() {
        this.progressBar.visibility = View.VISIBLE
    }

    /**
     * Called after each successful load. It attaches the same handlers that removeClickListeners
     * detaches.
     */
    fun setClickListeners() {
        logout.setOnClickListener(this)
        selectLanguage.setOnClickListener(this)
        selectIcon.setOnClickListener(this)
        changePassword.setOnClickListener(this)
        // The phone row is handled here rather than in onClick, which has no branch for
        // phone_no_layout.
        phoneNoLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PropertyEventTracker.trackNamedEvent(AnalyticsEvents.phoneNumberEvent, "Profile")
                EventLogger.logEvent("Home_Profile_Phone_Number")
                this@ProfileFragment.activityNavigator.openPhoneNumberScreen(
                    this@ProfileFragment.getChildFragmentManager(),
                    "profile"
                )
            }
        })
    }

    /**
     * Used before an OTP-triggered reload, so taps are ignored until fresh data arrives and the
     * success branch of loadUserData attaches the listeners again.
     */
    fun removeClickListeners() {
        logout.setOnClickListener(null)
        selectLanguage.setOnClickListener(null)
        selectIcon.setOnClickListener(null)
        phoneNoLayout.setOnClickListener(null)
        changePassword.setOnClickListener(null)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.logout -> {
                // The progress bar is hidden again only when userUtil.logout() returns false; on
                // true it stays visible.
                showProgressBar()
                PropertyEventTracker.trackNamedEvent(AnalyticsEvents.logoutEvent, "Profile")
                EventLogger.logEvent("Logout")
                if (!userUtil.logout()) {
                    hideProgressBar()
                }
            }

            R.id.change_password_layout -> {
                PropertyEventTracker.trackNamedEvent(AnalyticsEvents.changePasswordEvent, "Profile")
                activityNavigator.openResetPassword(this.activity, "reset_password")
                EventLogger.logEvent("Profile_change_password_item")
            }

            R.id.select_language -> {
                PropertyEventTracker.trackNamedEvent(AnalyticsEvents.selectLanguageEvent, "Profile")
                this.activityNavigator.openLanguageSelection(getContext(), "profile")
                // While this flag is enabled, a tap sets it to 1 and swaps in the plain
                // ic_language_blue icon, whereas bindUserData shows the d_bullet variant.
                if (FeatureFlagManager.getInstance().isEnabled("PROFILE_LANGUAGE_ICON")) {
                    FeatureFlagManager.getInstance().setFlag("PROFILE_LANGUAGE_ICON", 1)
                    this.languageIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context!!,
                            R.drawable.ic_language_blue
                        )
                    )
                }
            }

            R.id.select_icon_layout -> {
                PropertyEventTracker.trackNamedEvent(AnalyticsEvents.selectIconEvent, "Profile")
                this.activityNavigator.openIconSelection(this.activity)
                EventLogger.logEvent("Change_vehicle_icon")
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment stays registered until onDestroy, so events can arrive while no view
        // exists; verifyEvents checks for that case.
        EventBus.getDefault().register(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first stops the user_setting items from being added again each time the menu is
        // rebuilt.
        menu.clear()
        inflater.inflate(R.menu.user_setting, menu)
        val item: MenuItem? = menu.findItem(R.id.action_edit)
        // The icon is chosen only when isSafe() passes and the inflated menu contains action_edit.
        if (isSafe() && item != null) {
            // onOptionsItemSelected sets this same flag to 1 when the edit action is tapped.
            if (FeatureFlagManager.getInstance().isEnabled("PROFILE_EDIT_ICON")) {
                item.setIcon(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.ic_edit_white_d_bullets
                    )
                )
            } else {
                item.setIcon(ContextCompat.getDrawable(context!!, R.drawable.ic_edit_white))
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
        ComponentFactory.getInstance().release()
    }

    override fun onFragmentViewInflated() {
        // The version text uses R.string.version_info filled with a fixed literal, not a value
        // read from the package.
        version.text = String.format(getString(R.string.version_info), "2.1.95")
        // Scoping to this fragment keeps the view model across view recreation. The new observer
        // in loadUserData is tied to the new view lifecycle, and LiveData sends it the latest
        // value.
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        loadUserData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId != R.id.action_edit) {
            super.onOptionsItemSelected(item)
        } else {
            PropertyEventTracker.trackNamedEvent(AnalyticsEvents.editProfileEvent, "Profile")
            EventBus.getDefault().post(PasswordResetEvent("open_edit_profile"))
            EventLogger.logEvent("Profile_Edit")
            FeatureFlagManager.getInstance().setFlag("PROFILE_EDIT_ICON", 1)
            super.onOptionsItemSelected(item)
        }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        reportScreenTime()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun verifyEvents(otpEvent: OtpEvent) {
        // Without a view (on the back stack) nothing is reloaded here: the new view loads the data.
        if (otpEvent.message == "otp_validation_success" && view != null) {
            // Detaching first means taps are ignored until the reloaded data binds and
            // setClickListeners runs again.
            removeClickListeners()
            loadUserData()
        }
    }

    fun bindUserData(userDataResponse: UserDataResponse) {
        this.name.text = userDataResponse.name
        val userAlertEmail = userDataResponse.alertEmail

        // A null or empty alert email shows the add-email prompt instead.
        if (userAlertEmail != null && userAlertEmail.isNotEmpty()) {
            this.email.text = userDataResponse.alertEmail
        } else {
            this.email.text = getString(R.string.add_contact_email_id)
        }
        val userPhoneModel = userDataResponse.phoneNumber
        // Without a phone model, the number prompt is shown and the verification label is hidden.
        if (userPhoneModel != null) {
            this.verifyStatus.visibility = View.VISIBLE
            this.phone.text = userPhoneModel.number
            if (userPhoneModel.otpVerified) {
                showVerifiedStatus()
            } else {
                this.verifyStatus.setText(R.string.unverified)
                this.verifyStatus.setTextColor(getResources().getColor(R.color.errortext_red))
            }
        } else {
            this.phone.setText(R.string.plz_enter_your_num)
            this.verifyStatus.visibility = View.GONE
        }

        this.loginID.text = userDataResponse.loginId
        this.companyName.text = userDataResponse.name
        // The flag selects between the d_bullet and plain language icons; the language row tap in
        // onClick sets it to 1.
        if (FeatureFlagManager.getInstance().isEnabled("PROFILE_LANGUAGE_ICON")) {
            this.languageIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_language_blue_d_bullet
                )
            )
        } else {
            this.languageIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_language_blue
                )
            )
        }
    }

    companion object {

        /**
         * Takes no arguments, because all data comes from the view model after the view is
         * inflated.
         */
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }
}
