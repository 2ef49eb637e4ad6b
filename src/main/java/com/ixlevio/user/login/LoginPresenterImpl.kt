/*
 * Drives password login: login builds Credentials and starts the request, and the success and
 * failure handlers update the LoginView. On success it also stores user data and sets the
 * crash-report and analytics identity. Dependencies are injected from ComponentFactory during
 * construction, so the lateinit fields are set before any method runs.
 */
package com.ixlevio.user.login

import android.content.Context
import com.crashlytics.android.Crashlytics
import com.ixlevio.analytics.EventTracker
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.utils.AppUtils
import com.ixlevio.notification.helper.NotificationHelper
import com.ixlevio.user.data.UserDataStore
import com.ixlevio.user.login.model.Credentials
import com.ixlevio.user.login.model.LoginData
import javax.inject.Inject

class LoginPresenterImpl(private val loginView: LoginView) : LoginPresenter {
    @Inject lateinit var loginHttpApiService: LoginHttpService
    @Inject lateinit var context: Context
    @Inject lateinit var notificationHelper: NotificationHelper

    init {
        injectDependencies()
    }

    /**
     * loginId is used both as the user identifier and as the email.
     */
    private fun setCrashlyticsUser(loginId: String?, name: String?) {
        Crashlytics.setUserIdentifier(loginId)
        Crashlytics.setUserEmail(loginId)
        Crashlytics.setUserName(name)
    }

    /**
     * Shows progress before the request starts; the result arrives later as an OtpEvent from
     * LoginHttpService, not as a return value.
     */
    override fun login(loginId: String, password: String) {
        loginView.showProgress()
        val credentials = Credentials()
        credentials.setUsername(loginId)
        credentials.password = password
        credentials.device_identifier = AppUtils.getDeviceId()
        loginHttpApiService.login(credentials)
    }

    fun injectDependencies() {
        ComponentFactory.getInstance().getComponent().inject(this)
    }

    /**
     * Requires loginData.user to be non-null, as the !! accesses below throw otherwise. It passes
     * false where validateOtp passes the response's isSignUp flag.
     */
    override fun onLoginSuccess(loginData: LoginData) {
        loginView.hideProgress()
        UserDataStore.saveUserData(loginData.user, false)
        setCrashlyticsUser(loginData.user!!.loginId, loginData.user!!.name)
        loginView.onLoginSuccess()
        EventTracker.trackScreenEvent(loginData.user!!.loginId)
    }

    override fun onLoginFailure(message: String) {
        loginView.showError(message)
        loginView.hideProgress()
    }
}
