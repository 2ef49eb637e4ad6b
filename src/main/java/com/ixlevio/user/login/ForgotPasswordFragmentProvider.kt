/*
 * Supplies FragmentSwitcher with a ForgotPasswordFragment by calling
 * ForgotPasswordFragment.newInstance on each get call.
 */
package com.ixlevio.user.login

import com.ixlevio.core.fragment.FragmentSwitcher
import com.ixlevio.user.login.forgotpassword.ForgotPasswordFragment

object ForgotPasswordFragmentProvider : FragmentSwitcher.FragmentProvider<ForgotPasswordFragment> {
    override fun get(): ForgotPasswordFragment {
        return ForgotPasswordFragment.newInstance()
    }
}
