package com.ixlevio.user.login

import com.ixlevio.core.fragment.FragmentSwitcher

/**
 * Creates a new ResetPasswordFragment for the "reset_password" key.
 */
object ResetPasswordFragmentProvider : FragmentSwitcher.FragmentProvider<ResetPasswordFragment> {
    override fun get(): ResetPasswordFragment {
        return ResetPasswordFragment.create()
    }

}
