/*
 * Dialog shown when the entered account does not exist. Its button leads to the raise-ticket
 * screen. setupDialog injects dependencies before registering the click listener, so
 * activityNavigator is set by the time it can run. It then applies the title, description, icon
 * and button, and calls updateViews last so the settings take effect.
 */
package com.ixlevio.user.login.forgotpassword

import android.view.View
import com.faveotrack.R
import com.ixlevio.core.analytics.EventLogger
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.navigation.ActivityNavigator
import com.ixlevio.fuel.ServiceDialog
import javax.inject.Inject

class UserNotFoundDialog : ServiceDialog() {
    @Inject
    lateinit var activityNavigator: ActivityNavigator

    private fun injectDependencies() {
        ComponentFactory
            .getInstance()
            .dialogComponent
            .inject(this)
    }

    override fun setupDialog() {
        injectDependencies()
        setTitle(getString(R.string.could_not_find_account))
        setDescription(getString(R.string.please_raise_ticket))
        setIcon(R.drawable.ic_user_not_found)
        setActionButton(
                getString(R.string.next).toUpperCase(),
                View.OnClickListener {
                    // The screen is looked up by the route key string, and the dialog is dismissed
                    // after navigation and logging.
                    activityNavigator.navigateTo(activity, "forgot_raise_ticket")
                    EventLogger.logEvent("Forgot_password_nouser_next")
                    dismissDialog(true)
                })
        updateViews()
    }

    override fun onDialogClose() {
        // Logs an analytics event whenever the dialog closes.
        EventLogger.logEvent("Dialog_Fastag_Close")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): UserNotFoundDialog {
            return UserNotFoundDialog()
        }
    }
}
