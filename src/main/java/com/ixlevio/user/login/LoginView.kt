/*
 * Callbacks a login presenter uses to update the screen's progress and result.
 */
package com.ixlevio.user.login

interface LoginView {
    fun onLoginSuccess()

    fun showError(message: String)

    fun showProgress()

    fun hideProgress()
}
