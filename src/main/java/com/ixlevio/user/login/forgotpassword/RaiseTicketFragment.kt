/*
 * Lets a user whose account could not be found send a username and phone number as a support
 * ticket, and offers call and email contacts. Dependencies are injected in setupComponents, and
 * views are bound in onFragmentViewInflated. The outcome comes back as a PasswordResetEvent on
 * EventBus, received only between onStart and onStop. On success the fragment closes itself, and
 * on failure it shows the server text.
 */
package com.ixlevio.user.login.forgotpassword

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.faveotrack.R
import com.ixlevio.common.base.BaseFragment
import com.ixlevio.core.analytics.EventLogger
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.navigation.ActivityNavigator
import com.ixlevio.core.preferences.PreferenceHelper
import com.ixlevio.core.utils.ToastUtils
import com.ixlevio.user.data.PasswordResetEvent
import com.ixlevio.user.data.UserHttpApiService
import com.ixlevio.user.data.model.UserInfo
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RaiseTicketFragment : BaseFragment(), View.OnClickListener {
    private lateinit var raiseTicket: Button
    lateinit var username: AppCompatEditText
    lateinit var phoneNumber: AppCompatEditText
    lateinit var back: TextView
    private lateinit var actionCall: TextView
    private lateinit var actionEmail: TextView
    @Inject
    lateinit var userHttpApiService: UserHttpApiService
    @Inject
    lateinit var activityNavigator: ActivityNavigator

    override fun getScreenName(): String? {
        return null
    }

    override fun setViewId(): Int {
        return R.layout.fragment_forgot_pass_raise_ticket
    }

    /**
     * Injection happens here rather than at construction, so userHttpApiService and
     * activityNavigator are available only once the base class calls this.
     */
    override fun setupComponents() {
        ComponentFactory.getInstance().component.inject(this)
    }

    override fun bindButterKnife(view: View) {
    }

    /**
     * Every field is assigned before populateContactInfo and setClickListeners run, since both
     * read lateinit views.
     */
    override fun onFragmentViewInflated() {
        raiseTicket = view!!.findViewById(R.id.raise_ticket)
        username = view!!.findViewById(R.id.username)
        phoneNumber = view!!.findViewById(R.id.phone_number)
        back = view!!.findViewById(R.id.back)
        actionCall = view!!.findViewById(R.id.action_call_value)
        actionEmail = view!!.findViewById(R.id.action_email_value)
        populateContactInfo()
        setClickListeners()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The username field fills the email property; nothing is validated, so empty text is sent as
     * an empty string.
     */
    private fun buildUserInfo(): UserInfo {
        val userInfo = UserInfo()
        userInfo.email = username.text.toString()
        userInfo.contactNumber = phoneNumber.text.toString()
        return userInfo
    }

    private fun setClickListeners() {
        raiseTicket.setOnClickListener(this)
        back.setOnClickListener(this)
        actionCall.setOnClickListener(this)
        actionEmail.setOnClickListener(this)
    }

    /**
     * Preference values override the string resources, which act as defaults when a key is
     * missing.
     */
    private fun populateContactInfo() {
        actionEmail.text = PreferenceHelper
            .getInstance()
            .getString("email_id", getString(R.string.ixlevio_email))
        actionCall.text = PreferenceHelper
            .getInstance()
            .getString("phone_number", getString(R.string.ixlevio_phone_number))
    }

    /**
     * Ids other than the four listed are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.action_call_value -> {
                activityNavigator.dialPhone(context, actionCall.text.toString())
            }
            R.id.action_email_value -> {
                activityNavigator.sendEmail(context, actionEmail.text.toString())
            }
            R.id.back -> {
                ActivityNavigator.navigateBack(context)
            }
            R.id.raise_ticket -> {
                // The ticket result arrives later in onPasswordReset, and the analytics event is
                // logged at once, whatever the outcome.
                userHttpApiService.raiseTicket(buildUserInfo())
                EventLogger.logEvent("Forgot_password_raise_ticket")
            }
        }
    }

    /**
     * Runs on the main thread so it can show toasts and navigate, and it does nothing when isSafe
     * is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPasswordReset(event: PasswordResetEvent) {
        if (isSafe) {
            when (event.message) {
                "on_reset_password_success" -> {
                    // context!! throws if the fragment has no context when the event arrives.
                    ToastUtils.showToast(
                        context!!.getString(R.string.ticket_raised_success)
                    )
                    ActivityNavigator.navigateBack(context!!)
                }
                "on_reset_password_failure" -> {
                    // The failure payload must be a String, or the cast throws.
                    ToastUtils.showToast(event.`object` as String)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): RaiseTicketFragment {
            return RaiseTicketFragment()
        }
    }


}
