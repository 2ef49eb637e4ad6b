/*
 * Login screen that passes typed credentials to a LoginPresenter and shows the results the
 * presenter sends back through the LoginView callbacks. Login outcomes arrive as OtpEvent posts on
 * the default EventBus and are routed back into the presenter. The fragment receives them only
 * between onStart and onStop. onFragmentViewInflated must create the progress dialog and the
 * presenter before any click can trigger a login. After a successful login, a preference flag
 * decides whether the user goes to home or to language selection.
 */
package com.ixlevio.user.login

import android.app.ProgressDialog
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.faveotrack.R
import com.ixlevio.common.base.BaseFragment
import com.ixlevio.core.analytics.AnalyticsEvents
import com.ixlevio.core.analytics.AnalyticsLogger
import com.ixlevio.core.analytics.AnalyticsSender
import com.ixlevio.core.analytics.EventLogger
import com.ixlevio.core.analytics.OtpTimingEvent
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.navigation.ActivityNavigator
import com.ixlevio.core.preferences.PreferenceHelper
import com.ixlevio.core.preferences.PreferenceKeys
import com.ixlevio.core.utils.AppUtils
import com.ixlevio.core.utils.ToastUtils
import com.ixlevio.language.LoginLanguageViewController
import com.ixlevio.languagedialog.bus.LanguageDialogBus
import com.ixlevio.languagedialog.view.LanguageDialogFragment
import com.ixlevio.network.InternetChecker
import com.ixlevio.user.login.model.LoginData
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_login.terms_and_conditions_tv
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginFragment() : BaseFragment(), LoginView, View.OnClickListener {
    @BindView(R.id.action_call)
    lateinit var actionCall: TextView

    @BindView(R.id.action_email)
    lateinit var actionEmail: TextView

    @Inject
    lateinit var activityNavigator: ActivityNavigator
    /**
     * Set in onStart and read in reportLoginDuration during onStop, giving milliseconds spent on
     * screen.
     */
    private var startTime: Long = 0

    @BindView(R.id.forgot_password)
    lateinit var forgotPassword: AppCompatTextView
    private lateinit var loginPresenter: LoginPresenter
    private lateinit var dialog: ProgressDialog

    @BindView(R.id.image_show_pass)
    lateinit var imageShowPass: ImageView
    lateinit var dialogLanguageFragment: LanguageDialogFragment

    @BindView(R.id.login)
    lateinit var login: Button

    @BindView(R.id.open_mobile_number)
    lateinit var openMobileLogin: TextView

    @BindView(R.id.password)
    lateinit var password: AppCompatEditText

    @BindView(R.id.show_password)
    lateinit var showPassword: RelativeLayout

    @BindView(R.id.action_email_value)
    lateinit var tvEmailValue: TextView

    @BindView(R.id.action_call_value)
    lateinit var tvNumberValue: TextView

    @BindView(R.id.username)
    lateinit var username: AppCompatEditText

    companion object Factory {

        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }


    override fun getScreenName(): String? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun bindButterKnife(view: View) {
        ButterKnife.bind(this, view)
    }

    override fun setupComponents() {
        ComponentFactory.getInstance().getComponent().inject(this)
    }

    override fun setViewId(): Int {
        return R.layout.activity_login
    }

    /**
     * Time spent is now minus startTime, so a start at 10000 ms and a stop at 25000 ms sends
     * 15000. previousScreen is read before logScreen("Login") runs.
     */
    private fun reportLoginDuration() {
        val eventName = AnalyticsEvents.loginScreenTime
        val previousScreen = AnalyticsLogger.lastScreen
        val event = OtpTimingEvent()
        event.put(AnalyticsEvents.timeSpentKey(), System.currentTimeMillis() - startTime)
        AnalyticsSender.send(eventName, previousScreen, event)
        AnalyticsLogger.logScreen("Login")
    }

    /**
     * Not cancelable, so the user cannot dismiss it while sign-in is in progress. It needs a
     * context, so it can only be built once the fragment is attached.
     */
    private fun initProgressDialog() {
        this.dialog = ProgressDialog(context)
        this.dialog.setMessage(getString(R.string.signing_in))
        this.dialog.setCancelable(false)
    }

    private fun setClickListeners() {
        this.showPassword.setOnClickListener(this)
        this.forgotPassword.setOnClickListener(this)
        this.login.setOnClickListener(this)
        this.tvNumberValue.setOnClickListener(this)
        this.tvEmailValue.setOnClickListener(this)
        this.openMobileLogin.setOnClickListener(this)
    }

    /**
     * Preference values win, and the string resources supply the email and phone text when no
     * value is stored.
     */
    private fun setupLoginInfo() {
        tvEmailValue.text = PreferenceHelper.getInstance().getString("email_id", getString(R.string.ixlevio_email))
        tvNumberValue.text = PreferenceHelper.getInstance().getString("phone_number", getString(R.string.ixlevio_phone_number))
        try {
            AppUtils.linkify(terms_and_conditions_tv, context!!)
        } catch (e: NoSuchFieldError) {
            // the terms view id is not present in this layout
        }

    }

    /**
     * A null transformation method means the password is currently shown, so that branch masks it
     * and shows the matching icon. The other branch unmasks it.
     */
    private fun togglePasswordVisibility() {
        if (password.getTransformationMethod() == null) {
            password.setTransformationMethod(PasswordTransformationMethod())
            imageShowPass.setBackground(ContextCompat.getDrawable(context!!, R.drawable.ic_show_password_black))
        } else {
            password.setTransformationMethod(null)
            imageShowPass.setBackground(ContextCompat.getDrawable(context!!, R.drawable.ic_hide_password_black))
        }
        // Puts the cursor back at the end of the text after the transformation changes.
        password.setSelection(password.getText()!!.length)
    }

    /**
     * If the flag is true, it is cleared and home opens. If it is false, language selection opens
     * with "login" as the source and the flag is set. Either way the host activity finishes, so
     * Back does not return here.
     */
    override fun onLoginSuccess() {

        val isLanguageSelected = PreferenceHelper.getInstance().getBoolean("language_selected", false)

        if (isLanguageSelected) {

            saveLanguageSelected(false)
            activityNavigator.openHome(activity)
            activity?.finish()

        } else {

            activityNavigator.openLanguageSelection(
                context,
                "login"
            )

            saveLanguageSelected(true)
            activity?.finish()
        }

    }


    override fun showProgress() {
        this.dialog.show()
    }

    override fun hideProgress() {
        this.dialog.dismiss()
    }

    /**
     * Dispatches on the message text. Any other message is ignored. The payload is cast without a
     * check, so a String/LoginData mismatch throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getLoginResponse(loginEvent: OtpEvent) {
        when (loginEvent.message) {
            "on_login_failure" -> this.loginPresenter.onLoginFailure(loginEvent.`object` as String)
            "on_login_success" -> this.loginPresenter.onLoginSuccess(loginEvent.`object` as LoginData)
        }
    }

    /**
     * Dispatches by view id. Ids with no case fall into the empty else branch and do nothing.
     */
    override fun onClick(view: View) {
        when (view.getId()) {
            R.id.action_call_value -> this.activityNavigator.dial(context!!, tvNumberValue.getText().toString())
            R.id.action_email_value -> this.activityNavigator.sendEmail(context!!, tvEmailValue.getText().toString())
            R.id.forgot_password -> {
                view.setVisibility(View.VISIBLE)
                this.activityNavigator.openScreen(activity, "forgot_password")
                EventLogger.logEvent("Login_forgot_password")
            }
            // Without a connection only a toast appears and the presenter is never called. With a
            // connection, the raw text of both fields is passed on without trimming.
            R.id.login -> if (InternetChecker.isConnected()) {
                EventLogger.logEvent("Login_Screen_Login")

                this.loginPresenter.login(username.getText()!!.toString(), password.getText()!!.toString())
            } else {
                ToastUtils.showToast(R.string.no_internet)
            }
            // Opens the mobile-number login and finishes the host activity, so the two login
            // screens are not both on the back stack.
            R.id.open_mobile_number -> {
                ActivityNavigator.openMobileLogin(context!!)
                EventLogger.logEvent("Login_Screen_Proceed_With_Mobile_Number")
                if (activity != null) {
                    appCompatActivity.finish()
                }
            }
            R.id.show_password -> togglePasswordVisibility()
            else -> {
            }
        }
    }

    /**
     * The presenter is given this fragment as its view. LoginLanguageViewController needs the
     * inflated view, and view!! throws if it is absent.
     */
    override fun onFragmentViewInflated() {
        initProgressDialog()
        // The dialog is created first, so showProgress and hideProgress never touch an uninitialized
        // lateinit.
        loginPresenter = LoginPresenterImpl(this)
        setClickListeners()
        LoginLanguageViewController(view!!, childFragmentManager)
        setupLoginInfo()
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
        // Registration here pairs with unregistration in onStop, so no event is delivered while
        // the fragment is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Reports the duration before unregistering, using the startTime stored by the matching
        // onStart.
        reportLoginDuration()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only "Language_change_event" is handled. The method returns quietly if no fragment with the
     * dialog tag exists or it is not a LanguageDialogFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLanguageEvent(languageDialogBus: LanguageDialogBus) {
        if (languageDialogBus.message == "Language_change_event") {
            dialogLanguageFragment = childFragmentManager.findFragmentByTag(getString(R.string.language_dialog)) as? LanguageDialogFragment ?: return
            dialogLanguageFragment.dismiss()
        }
    }


    override fun showError(message: String) {
        ToastUtils.showToast(message)
    }

    /**
     * The key is built from PreferenceKeys.buildKey with the suffix from AppUtils.getKeySuffix,
     * rather than a fixed string.
     */
    private fun saveLanguageSelected(value: Boolean) {
        PreferenceHelper.getInstance().setBoolean(PreferenceKeys.buildKey(AppUtils.getKeySuffix()), value)
    }

}
