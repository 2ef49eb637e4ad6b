/*
 * Dialog that collects a phone number, asks the server for an OTP and then hands off to the OTP
 * verification screen. On a send tap it requests an OTP for the stored phone id when the typed
 * number matches the stored one; otherwise it registers the number through addNumber. Results come
 * back as OtpEvents, which reach the dialog only between onStart and onStop. A success dismisses
 * the dialog and opens the OTP screen; a failure shows a toast.
 */
package com.ixlevio.user.login

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.faveotrack.R
import com.ixlevio.core.analytics.EventLogger
import com.ixlevio.common.base.BaseDialogFragment
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.navigation.ActivityNavigator
import com.ixlevio.core.preferences.PreferenceHelper
import com.ixlevio.core.ui.KeyboardUtils
import com.ixlevio.core.utils.NetworkUtils
import com.ixlevio.core.utils.ToastUtils
import com.ixlevio.databinding.OtpBaseBinding
import com.ixlevio.user.data.model.AddNumberResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

class VerifyPhoneDialogFragment : BaseDialogFragment() {
    lateinit var binding: OtpBaseBinding

    /**
     * Runs during construction, so httpService and activityNavigator are set before any lifecycle
     * callback.
     */
    init {
        ComponentFactory.getInstance().getComponent().inject(this)
    }

    @Inject lateinit var httpService: LoginHttpService
    @Inject lateinit var activityNavigator: ActivityNavigator
    val preferences: PreferenceHelper? = PreferenceHelper.getInstance()
    override fun onStart() {
        super.onStart()
        // An OtpEvent posted while the dialog is stopped is not delivered here, so its progress
        // bar is not hidden.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(R.layout.fragment_verify_phone_no, LinearLayout(activity), false)
        // binding must be assigned before prefillPhoneNumber and setupSendOtpClick, which both use
        // it.
        binding = DataBindingUtil.bind<OtpBaseBinding>(view!!)!!
        isCancelable = true

        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        prefillPhoneNumber()
        setupSendOtpClick()
        EventLogger.logEvent(arguments?.getString("source"), "Ver_Num_Dialog")
        return dialog
    }

    private fun setupSendOtpClick() {
        binding.sendOtpButton.setOnClickListener {
            EventLogger.logEvent(arguments?.getString("source"), "Send_Otp")
            // With no preferences the id is null, which differs from 0L. isNewNumber then returns
            // true, so the new-number branch runs.
            val phoneId = preferences?.getLong("user_phone_id", 0L)
            val number = binding.number.text.toString()
            // A stored phone id with an unchanged number only needs a new OTP
            if (phoneId != 0L && !isNewNumber(number)) {
                binding.progressBar.visibility = View.VISIBLE
                httpService.requestOtp(phoneId)
                setPhoneNumber(preferences?.getString("user_number", ""))
            } else {
                // The verified flag is cleared before the number is validated, so it stays false
                // even when the toast rejects the input.
                preferences?.putBoolean("is_phone_no_verified", false)
                setPhoneNumber(number)
                if (NetworkUtils.isValidNumber(number)) {
                    binding.progressBar.visibility = View.VISIBLE
                    httpService.addNumber(true, number)
                } else ToastUtils.showToast(R.string.enter_valid_number)
            }
        }
    }

    private fun isNewNumber(number: String): Boolean {
        val userNumber = preferences?.getString("user_number", "")
        // replace removes every occurrence of +91 on both sides, not only a leading one, before
        // comparing.
        return number.replace("+91", "") != userNumber?.replace("+91", "")
    }

    private fun prefillPhoneNumber() {
        val userNumber = PreferenceHelper.getInstance().getString(
                "user_number", "")
        binding.number.setText(userNumber.replace("+91", ""))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun verifyEvents(events: OtpEvent) {
        binding.progressBar.visibility = View.GONE
        if (events.message == "number_added_success") onNumberAdded(events.`object` as AddNumberResponse)
        else if (events.message == "number_added_failure") ToastUtils.showToastMessage(events.`object` as String)
        else if (events.message == "otp_request_sent_success") onNumberAdded(events.`object` as AddNumberResponse)
        else if (events.message == "otp_request_sent_failure") ToastUtils.showToastMessage(events.`object` as String)
    }


    private fun onNumberAdded(addNumberResponse: AddNumberResponse) {
        // Dismisses before navigating and passes the server's number and id, tagged
        // verify_phone_num, to the OTP screen.
        dialog?.dismiss()
        activityNavigator.openVerifyOtpScreen(activity,
                addNumberResponse.number,
                addNumberResponse.id,
                "verify_phone_num")
    }

    override fun onDestroyView() {
        // Hides the keyboard before super and unbind, while the binding's views still exist.
        KeyboardUtils.hideKeyboard(binding.number, context)
        super.onDestroyView()

        binding.unbind()
    }

    fun setPhoneNumber(text: String?) {

    }

    override fun getScreenName(): String? {
        return null
    }

    companion object {
        /**
         * source is kept in the arguments bundle, which the two EventLogger calls read back.
         */
        fun newInstance(source:String): VerifyPhoneDialogFragment {
            val arguments = Bundle()
            arguments.putString("source",source)
            val fragment = VerifyPhoneDialogFragment()
            fragment.arguments = arguments

            return fragment
        }

    }
}
