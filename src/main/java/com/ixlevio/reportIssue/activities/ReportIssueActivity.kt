/*
 * Lets the user file an issue against one vehicle, using a view model keyed by the "vehicle_id"
 * intent extra. The form starts greyed out behind view_inactive with the phone field disabled.
 * LiveData from the view model then toggles these, shows the loader and closes the screen. While
 * the activity is started it listens on EventBus for gallery requests. It opens the gallery only
 * once the permission is held, and hands the picked image Uri to the view model. On each stop it
 * sends the time spent and the vehicle name to analytics.
 */
package com.ixlevio.reportIssue.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.faveotrack.R
import com.ixlevio.common.base.BaseActivity
import com.ixlevio.databinding.ActivityReportIssueBinding
import com.ixlevio.issues.tracking.IssueTracker
import com.ixlevio.reportIssue.viewmodels.ReportIssueActivityViewModel
import com.ixlevio.core.analytics.AnalyticsEvents
import com.ixlevio.core.analytics.OtpTimingEvent
import com.ixlevio.core.analytics.AnalyticsLogger
import com.ixlevio.core.analytics.AnalyticsSender
import com.ixlevio.util.view.hide
import com.ixlevio.util.view.show
import com.ixlevio.core.navigation.ActivityNavigator
import com.ixlevio.util.permission.PermissionUtils
import com.ixlevio.util.viewmodel.VehicleViewModelFactory
import com.ixlevio.camera.navigation.events.CameraNavigationEvent
import kotlinx.android.synthetic.main.activity_report_issue.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReportIssueActivity : BaseActivity() {

    /**
     * Set in onStart and subtracted from the stop time in trackScreenExit to get the time spent in
     * milliseconds.
     */
    private var startTime: Long =0
    private val viewModel: ReportIssueActivityViewModel by ViewModelLazy(
        ReportIssueActivityViewModel::class,
        ReportIssueViewModelStoreProvider(this),
        { VehicleViewModelFactory(intent.getLongExtra("vehicle_id", 0L)) }
    )

    override fun onViewReady(view: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityReportIssueBinding>(
            this,
            R.layout.activity_report_issue
        )
            .apply {
                lifecycleOwner = this@ReportIssueActivity
                this.viewModel = this@ReportIssueActivity.viewModel
            }

        setupToolbar(getString(R.string.report_an_issue), true)
        // The overlay and the disabled phone field stay in place until the form-active and
        // phone-edit LiveData emit true.
        view_inactive.show()
        setPhoneInputEnabled(false)
        setupSubmit()
        setupExistingIssuesClick()
        setupIssueList()
        setupAttachments()

        observeFormActive()
        observeLoader()
        observeCloseActivity()
        observePhoneEdit()
        observeSelectIssues()

    }

    private fun setupSubmit() {
        tv_submit.setOnClickListener {
            // Each tap calls onClickSubmitIssue and observes the LiveData it returns. The response
            // goes back to the view model together with the fragment manager.
            viewModel.onClickSubmitIssue().observe(this, Observer {
                viewModel.onReceiveSubmitIssueResponse(it, supportFragmentManager)
            })
        }
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps repeated onStart calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        trackScreenExit()
        // Unregistering here means gallery events are delivered only between onStart and onStop.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the gallery request with a returned Uri sets an image. Cancellations and
        // empty results are ignored.
        if (requestCode == GALLERY_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            data.data?.let { viewModel.setImage(it) }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.handleResult(this, permissions)
        // For the permission request, the same gallery step as onClickOpenGallery runs once the permission
        // is held. A denial leaves it undone.
        if (requestCode == PERMISSION_REQUEST) {
            if (permissionHelper().hasPermission()) {
                updateGalleryState(false)
            }
        }
    }

    /**
     * EventBus delivers this on the main thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickOpenGallery(cameraNavigationEvent: CameraNavigationEvent) {
        // Only the "open_gallery" message acts; any other CameraNavigationEvent is ignored.
        if ("open_gallery" == cameraNavigationEvent.message) {
            if (permissionHelper().hasPermission()) {
                updateGalleryState(false)
            } else {
                // The outcome of this request arrives in onRequestPermissionsResult, which repeats
                // the gallery step if the permission was granted.
                permissionHelper().requestPermission()
            }
        }
    }

    private fun observeFormActive() {
        viewModel.formActiveListenerLiveData.observe(this, Observer {
            // Both false and null show the overlay.
            if (it == true) {
                view_inactive.hide()
            } else {
                view_inactive.show()
            }
        })
    }

    private fun observeLoader() {
        viewModel.showLoaderLiveData.observe(this, Observer {
            if (it) {
                ll_loader.show()
            } else {
                ll_loader.hide()
            }
        })
    }

    private fun observeCloseActivity() {
        // Any emitted value closes the screen, whatever it holds.
        viewModel.closeActivityLiveData.observe(this, Observer {
            finish()
        })
    }

    private fun observePhoneEdit() {
        viewModel.phoneEditLiveData.observe(this, Observer {
            // Only true changes the field. A later false does not disable it again.
            if (it == true) {
                setPhoneInputEnabled(true)
            }
        })
    }

    /**
     * Disabling resets only the enabled, focusable and clickable flags and the colours; touch
     * focus and cursor visibility are set only when enabling.
     */
    private fun setPhoneInputEnabled(enabled: Boolean) {
        et_phone_no.isEnabled = enabled
        et_phone_no.isFocusable = enabled
        et_phone_no.isClickable = enabled

        val textColorEnabled = if (enabled) R.color.listprimary_black else R.color.quantum_grey
        val hintColor = if (enabled) R.color.smalltext_lightgrey else R.color.quantum_grey

        if (enabled) {
            // Puts the cursor after any existing text; for example, ten digits already typed puts
            // it at position 10.
            et_phone_no.setSelection(et_phone_no.text.length)
            et_phone_no.isFocusableInTouchMode = true
            et_phone_no.isCursorVisible = true
        }

        et_phone_no.setTextColor(ContextCompat.getColor(this, textColorEnabled))
        et_phone_no.setHintTextColor(ContextCompat.getColor(this, hintColor))
    }

    private fun observeSelectIssues() {
        viewModel.fetchSelectIssueList().observe(this, Observer {
            // Each emitted list is handed to the view model, which feeds issueListAdapter.
            viewModel.setSelectIssueList(it)
        })
    }

    private fun setupIssueList() {
        rv_issues.layoutManager = LinearLayoutManager(this)
        rv_issues.adapter = viewModel.issueListAdapter
    }

    private fun setupAttachments() {
        // Attachments scroll sideways, in normal (not reversed) order.
        rv_attachments.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rv_attachments.adapter = viewModel.issueAttachmentsAdapter
    }

    private fun setupExistingIssuesClick() {
        tv_existing_issues.setOnClickListener {
            IssueTracker.track(AnalyticsEvents.existingIssuesClick())
            // Passes the view model's vehicle id on to the next screen.
            ActivityNavigator().navigate(this,viewModel.vehicleId)
        }
    }

    private fun trackScreenExit() {
        AnalyticsSender.send(
            AnalyticsEvents.reportIssueEvent(),
            AnalyticsLogger.lastScreen,
            OtpTimingEvent().apply {
                put(
                    AnalyticsEvents.timeSpentKey(),
                    (System.currentTimeMillis() - startTime)
                )
                put(AnalyticsEvents.vehicleNameKey(), viewModel.vehicleName)
            }
        )
        // As on the existing-issues screen, lastScreen is read before this name is logged.
        AnalyticsLogger.logScreen("Report_An_Issue")
    }

}
