/*
 * Fills the shared data managers from one resources request, then builds the tab pager. A failed
 * request takes the same path, so the tabs always appear. Two bus events announce the data once
 * the adapter is installed. Version info is written to preferences before the update check runs,
 * and the update status is checked again on every resume. Bus subscriptions last from onCreate to
 * onDestroy.
 */
package com.ixlevio.landing.landingdashboard

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import com.faveotrack.R
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.manager.data.CardDataManager
import com.ixlevio.common.manager.data.FasTagDataManager
import com.ixlevio.common.manager.data.PermissionDataManager
import com.ixlevio.core.config.feature.FeatureFlagManager
import com.ixlevio.core.db.DatabaseEvent
import com.ixlevio.core.navigation.ActivityNavigator
import com.ixlevio.core.preferences.PreferenceHelper
import com.ixlevio.core.utils.AppUtils
import com.ixlevio.core.vehicle.data.VehicleDataManager
import com.ixlevio.core.vehiclefilter.VehicleFilterEvent
import com.ixlevio.initlializer.model.InitialDataModel
import com.ixlevio.initlializer.notify.DataManagerEvent
import com.ixlevio.landing.updater.AppUpdateChecker
import com.ixlevio.landing.updater.AppUpdateDialog
import com.ixlevio.landing.updater.UpdateException
import com.ixlevio.landing.updater.model.UpdateResponse
import com.ixlevio.network.api.ApiClient
import com.ixlevio.network.api.BaseCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response

/**
 * Loads the account's resources into the data managers, then shows the tabs of LandingPagerAdapter.
 * Checks v2/version_info for an app update.
 */
class HomeActivity : AppCompatActivity(), AppUpdateChecker.UpdateDialogInterface {
    /**
     * Null until showTabs runs; onVehicleFilter relies on this to ignore early events.
     */
    var pagerAdapter: LandingPagerAdapter? = null
    private lateinit var updateChecker: AppUpdateChecker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Registered before the requests start, so no event for onVehicleFilter or onUpdateLater
        // is missed while loading.
        EventBus.getDefault().register(this)
        updateChecker = AppUpdateChecker(this)
        loadResources()
        loadVersionInfo()
    }

    override fun onDestroy() {
        // Pairs with the register call in onCreate; without it the bus would keep delivering to,
        // and holding, a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for example after returning from a Play update flow, so the
        // checker sees the current status.
        AppUpdateChecker.appUpdateManager.appUpdateInfo.addOnSuccessListener { updateChecker.onUpdateStatusChanged(it) }
    }

    private fun loadResources() {
        ApiClient.getApiService().getAllResources().enqueue(object : BaseCallback<InitialDataModel>() {
            override fun handleSuccess(call: Call<InitialDataModel>, response: Response<InitialDataModel>) {
                val data = response.body()!!
                PermissionDataManager.getInstance().setPermissions(data.permissions)
                // A null flag map sets no flags; otherwise each entry is copied into
                // FeatureFlagManager by its key.
                data.featureFlags?.forEach { FeatureFlagManager.getInstance().setFlag(it.key, it.value) }
                VehicleDataManager.getInstance().setDataList(data.vehicles)
                CardDataManager.getInstance().setDataList(data.cards)
                FasTagDataManager.getInstance().setDataList(data.fastags)
                // The tabs are built only after every manager is filled, so pages created now read
                // the new lists.
                runOnUiThread { showTabs() }
            }

            // Without the resources the tabs show what the managers already hold.
            override fun handleFailure(call: Call<InitialDataModel>, t: Throwable) {
                runOnUiThread { showTabs() }
            }
        })
    }

    private fun showTabs() {
        pagerAdapter = LandingPagerAdapter(supportFragmentManager, this)
        val pager = findViewById<ViewPager>(R.id.home_pager)
        pager.adapter = pagerAdapter
        findViewById<TabLayout>(R.id.home_tabs).setupWithViewPager(pager)
        EventBus.getDefault().post(DataManagerEvent("VEHICLE_LIST_UPDATED"))
        EventBus.getDefault().post(DatabaseEvent("whole_db_set"))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVehicleFilter(event: VehicleFilterEvent) {
        // Events that arrive before showTabs has run are dropped, not queued.
        val adapter = pagerAdapter ?: return
        // If the vehicle fragment does not exist yet, only the tab switch happens; a null status
        // shows every vehicle.
        adapter.vehicleListFragment?.filter(event.getObject() as String?)
        findViewById<ViewPager>(R.id.home_pager).currentItem = adapter.tabIndexMap["vehicle"] ?: 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateLater(event: UpdateException) {
        // Only the "UPDATE_LATER" message sets the flag; it is stored on LocoApplication, not on
        // this activity, and nothing here clears it.
        if (event.message == "UPDATE_LATER") LocoApplication.skipOptionalUpdate = true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.home_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_profile -> ActivityNavigator().openProfile(this)
            R.id.action_support -> ActivityNavigator().openSupport(this)
            R.id.action_drivers -> ActivityNavigator().openDriverList(this, 0L, false)
            R.id.action_add_driver -> ActivityNavigator().openEditDriver(this, null)
            else -> return super.onOptionsItemSelected(item)
        }
        // Handled items return true so that the click is consumed; any other item goes to the
        // superclass.
        return true
    }

    private fun loadVersionInfo() {
        // Sends the installed version code. The reply's three values are saved under
        // AppUpdateChecker's keys before checkForUpdate runs.
        ApiClient.getApiService().getVersionInfo(AppUtils.getVersionCode()).enqueue(object : BaseCallback<UpdateResponse>() {
            override fun handleSuccess(call: Call<UpdateResponse>, response: Response<UpdateResponse>) {
                val info = response.body()!!
                val prefs = PreferenceHelper.getInstance()
                prefs.putBoolean(AppUpdateChecker.updateAvailableKey, info.updateAvailable)
                prefs.putBoolean(AppUpdateChecker.forceUpdateKey, info.forceUpdate)
                prefs.putInt(AppUpdateChecker.latestVersionKey, info.latestVersion)
                runOnUiThread { checkForUpdate() }
            }

            // A failure keeps the previously stored values and skips the update check.
            override fun handleFailure(call: Call<UpdateResponse>, t: Throwable) {
            }
        })
    }

    // The Play update flow runs when Play offers the update; otherwise the own dialog is shown.
    private fun checkForUpdate() {
        if (!updateChecker.checkForUpdate()) return
        // A failed Play query also ends in the app's own dialog, through onUpdateNotAllowed.
        AppUpdateChecker.appUpdateManager.appUpdateInfo
                .addOnSuccessListener { if (!updateChecker.handleUpdateInfo(it)) onUpdateNotAllowed() }
                .addOnFailureListener { onUpdateNotAllowed() }
    }

    override fun isActivityResumed() = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    override fun startFlexibleUpdate(appUpdateInfo: AppUpdateInfo) {
        // Starts Play's flexible flow; its result comes back to onActivityResult with
        // UPDATE_REQUEST.
        AppUpdateChecker.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, UPDATE_REQUEST)
    }

    override fun onUpdateDownloaded(appUpdateInfo: AppUpdateInfo) {
        // Starts Play's immediate flow with the same request code.
        AppUpdateChecker.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, UPDATE_REQUEST)
    }

    override fun showInstallDialog() {
        // completeUpdate installs a flexible update that has already been downloaded and then
        // restarts the app.
        AppUpdateChecker.appUpdateManager.completeUpdate()
    }

    override fun onUpdateNotAllowed() {
        // Shows the app's own dialog with the checker's force flag and available version;
        // "app_update" is the fragment's tag.
        AppUpdateDialog.newInstance(updateChecker.forceUpdate, updateChecker.availableVersion)
                .show(supportFragmentManager, "app_update")
    }

    companion object {
        /**
         * The request code shared by both update flows, so that their results can be matched to
         * them.
         */
        const val UPDATE_REQUEST = 17
    }
}
