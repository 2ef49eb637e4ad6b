package com.ixlevio.user.login

import com.ixlevio.core.fragment.FragmentSwitcher

/**
 * Creates a new NumberLoginFragment for the "number_login" key.
 */
object NumberLoginFragmentProvider : FragmentSwitcher.FragmentProvider<NumberLoginFragment> {

    override fun get(): NumberLoginFragment {
        return NumberLoginFragment.create()
    }
}
