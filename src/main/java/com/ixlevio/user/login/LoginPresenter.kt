/*
 * Starts a login with an id and password and receives its success or failure.
 */
package com.ixlevio.user.login

import com.ixlevio.user.login.model.LoginData

interface LoginPresenter {
    fun login(loginId: String, password: String)

    fun onLoginSuccess(loginData: LoginData)

    fun onLoginFailure(message: String)
}
