/*
 * Decides whether the app should prompt for an update and which Play in-app update flow to start.
 * checkForUpdate reads three stored flags (update available, forced, latest version code) and
 * compares them with the installed version code. handleUpdateInfo and onUpdateStatusChanged then
 * turn the Play AppUpdateInfo into calls on the UpdateDialogInterface supplied by the host screen.
 * forceUpdate is set by checkForUpdate and read by handleUpdateInfo, so checkForUpdate should run
 * first. ResetUpdatePrefs clears the stored flags whenever no update is pending.
 */
package com.ixlevio.landing.updater

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.preferences.PreferenceHelper
import com.ixlevio.core.utils.AppUtils

/**
 * Holds the host screen's dialog callbacks and routes every update decision through them.
 */
class AppUpdateChecker(private val appUpdateDialogInterface: UpdateDialogInterface) {
    /**
     * Read once at construction, so it stays fixed for the life of this checker.
     */
    private val currentVersion = AppUtils.getVersionCode()
    lateinit var listener: AppUpdateListener
    /**
     * Remains -1 until checkForUpdate reads the stored latest version.
     */
    var availableVersion = -1
        private set
    var forceUpdate = false
        private set

    /**
     * Runs the updater component's injection as soon as the checker is built.
     */
    init {
        registerWithComponents()
    }

    private fun registerWithComponents() {
        val componentFactory = ComponentFactory.getInstance()
        componentFactory.getUpdaterComponent().inject(this)
    }

    /**
     * Returns true only when an update is flagged and newer; for example, a flag of true, latest
     * 42, installed 40 and no skip gives true, while installed 42 clears the flags and gives
     * false.
     */
    fun checkForUpdate(): Boolean {
        val prefs = PreferenceHelper.getNullableInstance()
        val resetUpdatePrefs = ResetUpdatePrefs(prefs)
        // With no preference instance the comparison is null == false, so the method goes on with
        // forceUpdate false and availableVersion -1, and it then returns false.
        if (prefs?.getBoolean(updateAvailableKey, false) == false) {
            resetUpdatePrefs()
            return false
        }
        forceUpdate = prefs?.getBoolean(forceUpdateKey, false) ?: false
        availableVersion = prefs?.getInt(latestVersionKey, -1) ?: -1
        // An optional update the user chose to skip returns false here without clearing the stored
        // flags; a forced update ignores the skip.
        if (forceUpdate || !LocoApplication.skipOptionalUpdate) {
            if (currentVersion < availableVersion) {
                return true
            } else {
                // The installed build is already at or past the advertised version, so the stale
                // flags are wiped.
                resetUpdatePrefs()
            }
        }
        return false
    }

    /**
     * A developer-triggered update in progress goes to onUpdateDownloaded only while the activity
     * is resumed; a finished download while paused asks for the install dialog instead, and other
     * states do nothing.
     */
    fun onUpdateStatusChanged(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateDialogInterface.isActivityResumed() && appUpdateInfo
                .updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        ) {
            appUpdateDialogInterface.onUpdateDownloaded(appUpdateInfo)
        } else if (!appUpdateDialogInterface.isActivityResumed() && appUpdateInfo
                .installStatus() == InstallStatus.DOWNLOADED
        ) {
            appUpdateDialogInterface.showInstallDialog()
        }
    }

    /**
     * Picks a flexible update for optional updates and an immediate one for forced updates, each
     * only if Play allows that type.
     */
    fun handleUpdateInfo(appUpdateInfo: AppUpdateInfo): Boolean {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            if (!forceUpdate && appUpdateInfo
                    .isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                appUpdateDialogInterface.startFlexibleUpdate(appUpdateInfo)
            } else if (forceUpdate && appUpdateInfo
                    .isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                appUpdateDialogInterface.onUpdateDownloaded(appUpdateInfo)
            } else {
                appUpdateDialogInterface.onUpdateNotAllowed()
            }
            // True means the update info was handled, which includes the not-allowed case.
            return true
        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            if (forceUpdate) {
                appUpdateDialogInterface.onUpdateDownloaded(appUpdateInfo)
                return true
            }
            return false
        }
        return false
    }

    interface UpdateDialogInterface {
        fun isActivityResumed(): Boolean
        fun startFlexibleUpdate(appUpdateInfo: AppUpdateInfo)
        fun onUpdateDownloaded(appUpdateInfo: AppUpdateInfo)
        fun showInstallDialog()
        fun onUpdateNotAllowed()
    }

    /**
     * Being a function type, the instance is called directly, as in resetUpdatePrefs(); with null
     * preferences every write is skipped.
     */
    class ResetUpdatePrefs(private val prefs: PreferenceHelper?) : () -> Unit {
        override fun invoke() {
            resetUpdatePrefs()
        }

        fun resetUpdatePrefs() {
            prefs?.putBoolean(updateAvailableKey, false)
            prefs?.putBoolean(forceUpdateKey, false)
            prefs?.putInt(latestVersionKey, -1)
        }
    }

    /**
     * Holds the preference keys shared by checkForUpdate and ResetUpdatePrefs; the update manager
     * is created from the application instance on first access.
     */
    companion object UpdateConfigAccessor {
        val appUpdateManager = AppUpdateManagerFactory.create(LocoApplication.getInstance())
        val UNSET_VERSION: Int = 0
        var DEFAULT_VERSION: Int = 1
            private set
        var updateAvailableKey = "UPDATE_AVAILABLE"
            private set
        var latestVersionKey = "LATEST_VERSION"
            private set
        var forceUpdateKey = "FORCE_UPDATE"
            private set
    }
}
