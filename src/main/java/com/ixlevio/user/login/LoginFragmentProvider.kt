/*
 * Hands FragmentSwitcher a LoginFragment from LoginFragment.newInstance whenever get runs.
 */
package com.ixlevio.user.login

import com.ixlevio.core.fragment.FragmentSwitcher

object LoginFragmentProvider : FragmentSwitcher.FragmentProvider<LoginFragment> {

    override fun get(): LoginFragment {
        return LoginFragment.newInstance()
    }
}
