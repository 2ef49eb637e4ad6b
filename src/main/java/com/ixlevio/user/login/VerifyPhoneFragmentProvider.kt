package com.ixlevio.user.login

import com.ixlevio.core.fragment.FragmentSwitcher
import com.ixlevio.user.login.forgotpassword.VerifyPhoneFragment

/**
 * Supplies FragmentSwitcher with a VerifyPhoneFragment obtained from VerifyPhoneFragment.create on
 * every get.
 */
object VerifyPhoneFragmentProvider : FragmentSwitcher.FragmentProvider<VerifyPhoneFragment> {
    override fun get(): VerifyPhoneFragment {
        return VerifyPhoneFragment.create()
    }
}
