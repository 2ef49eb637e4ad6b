/*
 * Supplies FragmentSwitcher with a RaiseTicketFragment by calling RaiseTicketFragment.newInstance
 * on each get call.
 */
package com.ixlevio.user.login

import com.ixlevio.core.fragment.FragmentSwitcher
import com.ixlevio.user.login.forgotpassword.RaiseTicketFragment

object ForgotRaiseTicketFragmentProvider : FragmentSwitcher.FragmentProvider<RaiseTicketFragment> {
    override fun get(): RaiseTicketFragment {
        return RaiseTicketFragment.newInstance()
    }

}
