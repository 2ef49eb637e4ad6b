/*
 * Wires the two password fields and the button once the view is inflated. A click shows the
 * progress bar before the request goes out, and onPasswordChanged, run on the main thread, hides
 * it again for every event. The fragment listens only from onStart to onStop, so a result posted
 * while it is stopped is never delivered here.
 */
package com.ixlevio.user.login

import android.view.View
import android.widget.EditText
import com.faveotrack.R
import com.ixlevio.common.base.BaseFragment
import com.ixlevio.core.utils.ToastUtils
import com.ixlevio.network.api.ApiClient
import com.ixlevio.user.login.model.ChangePasswordRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Change password: the current and the new password go to changePassword; the answer comes back
 * as a ChangePasswordEvent.
 */
class ResetPasswordFragment : BaseFragment() {
    /**
     * Assigned in onFragmentViewInflated; reading any of these before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentPassword: EditText
    private lateinit var newPassword: EditText
    private lateinit var progressBar: View

    override fun getScreenName(): String? {
        return null
    }

    override fun setViewId(): Int {
        return R.layout.fragment_reset_password
    }

    override fun onFragmentViewInflated() {
        // view!! throws when the fragment has no view, so this must run after inflation.
        currentPassword = view!!.findViewById(R.id.et_current_password)
        newPassword = view!!.findViewById(R.id.et_new_password)
        progressBar = view!!.findViewById(R.id.progress_bar)
        // Both texts go out as typed, empty ones included, and every click sends another request.
        view!!.findViewById<View>(R.id.button_change_password).setOnClickListener {
            progressBar.visibility = View.VISIBLE
            // A fresh service per click; its return value is not used, and the screen waits for
            // the event instead.
            LoginHttpService(ApiClient.getApiService()).changePassword(
                    ChangePasswordRequest(currentPassword.text.toString(), newPassword.text.toString()))
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same object is registered twice, so this must stay paired with
        // the unregister in onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPasswordChanged(event: ChangePasswordEvent) {
        progressBar.visibility = View.GONE
        // Matching is on exact strings, and any other message only hides the bar. On failure the
        // event's object must be a String, or the cast throws ClassCastException.
        when (event.message) {
            "CHANGE_PASSWORD_SUCCESS" -> {
                ToastUtils.showToast(R.string.password_changed)
                // Closes the whole hosting activity, not just this fragment; with no activity
                // attached nothing happens.
                activity?.finish()
            }
            "CHANGE_PASSWORD_FAILURE" -> ToastUtils.showToast(event.`object` as String)
        }
    }

    companion object {
        fun create(): ResetPasswordFragment {
            return ResetPasswordFragment()
        }
    }
}
