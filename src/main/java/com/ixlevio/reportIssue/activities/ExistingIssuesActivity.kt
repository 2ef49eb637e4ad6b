/*
 * Shows the existing issues for one vehicle in a list with a filter bar above it. The view model
 * is keyed by the "vehicle_id" intent extra and bound to the layout. Each onResume asks the view
 * model for the issue list again. Each result goes to the view model first, and then the filter
 * popup is built or refreshed from the view model's list. Picking a filter sends its position back
 * to the view model. Each onStop sends the time since onStart and the vehicle name as an analytics
 * event.
 */
package com.ixlevio.reportIssue.activities

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.faveotrack.R
import com.ixlevio.common.base.BaseActivity
import com.ixlevio.common.widget.FilterContainer
import com.ixlevio.databinding.ActivityExistingIssuesBinding
import com.ixlevio.landing.landingdashboard.listener.FilterClickListener
import com.ixlevio.issues.tracking.IssueTracker
import com.ixlevio.issues.filter.FilterPopup
import com.ixlevio.issues.builder.FilterItemsBuilder
import com.ixlevio.reportIssue.models.ExistingIssuesModel
import com.ixlevio.reportIssue.viewmodels.ExistingIssueActivityViewModel
import com.ixlevio.core.Resource
import com.ixlevio.core.analytics.AnalyticsEvents
import com.ixlevio.core.analytics.OtpTimingEvent
import com.ixlevio.core.analytics.AnalyticsLogger
import com.ixlevio.core.analytics.AnalyticsSender
import com.ixlevio.util.view.hide
import com.ixlevio.util.view.show
import com.ixlevio.util.viewmodel.VehicleViewModelFactory
import kotlinx.android.synthetic.main.activity_existing_issues.*

class ExistingIssuesActivity : BaseActivity(),
    FilterClickListener {

    // Null until the first issue result arrives. After that the same popup is kept and only its
    // items are replaced.
    private var filterPopup: FilterPopup? = null
    // Set in onStart and subtracted in trackScreenExit. For example, a start at 10000 ms and a
    // stop at 25000 ms report 15000.
    private var startTime: Long = 0

    // The store comes from this activity. The factory gets the vehicle id, which falls back to 0L
    // when the extra is absent.
    private val viewModel: ExistingIssueActivityViewModel by ViewModelLazy(
        ExistingIssueActivityViewModel::class,
        ExistingIssuesViewModelStoreProvider(this),
        { VehicleViewModelFactory(intent.getLongExtra("vehicle_id", 0L)) }
    )

    override fun onViewReady(view: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityExistingIssuesBinding>(
            this,
            R.layout.activity_existing_issues
        )
            .apply {
                // Setting the owner lets LiveData used in the layout bindings update the views.
                lifecycleOwner = this@ExistingIssuesActivity
                this.viewModel = this@ExistingIssuesActivity.viewModel
            }

        setupToolbar(getString(R.string.existing_issues), true)
        setupCreateIssueButton()
        setupIssueList()
        observeLoader()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen calls fetchExistingIssues again and
        // observes the LiveData it returns.
        observeExistingIssues()
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        trackScreenExit()
    }

    private fun observeExistingIssues() {
        viewModel.fetchExistingIssues().observe(this, Observer<Resource<List<ExistingIssuesModel>>> {
            // This must run before openFilters, because the filter items are built from
            // viewModel.existingIssuesList.
            viewModel.onReceiveExistingIssues(it)
            openFilters()
        })

    }

    private fun observeLoader() {
        viewModel.showLoaderLiveData.observe(this, Observer {
            // A null value counts as false and hides the loader.
            if (it == true) ll_loader.show() else ll_loader.hide()
        })
    }

    private fun setupCreateIssueButton() {
        tv_create_issue.setOnClickListener {
            IssueTracker.track(AnalyticsEvents.createIssueClick())
            // Tracks the click and then closes this screen instead of starting another one.
            finish()
        }
    }

    private fun setupIssueList() {
        rv_issues.layoutManager = LinearLayoutManager(this)
        rv_issues.adapter = viewModel.existingIssueAdapter
    }

    // Refreshes the filter items, or builds the filter popup on first load
    private fun openFilters() {

        filterPopup?.let {
            it.setItems(
                FilterItemsBuilder(
                    this,
                    viewModel.existingIssuesList
                ).build()
            )
        } ?: run {
            // The popup draws its filters inside the ll_filters layout through this container.
            val container = FilterContainer(this, ll_filters)
            filterPopup = FilterPopup(
                FilterItemsBuilder(this, viewModel.existingIssuesList).build(),
                container,
                this
            )
            filterPopup?.show(0)
        }

    }

    // Only the position is forwarded; the view model decides what it selects.
    override fun onFilterSelected(position: Int) {
        viewModel.onFilterClicked(position)
    }

    // Deselection is ignored, so only onFilterSelected changes the list.
    override fun onFilterDeselected(position: Int) {}

    private fun trackScreenExit() {
        AnalyticsSender.send(
            AnalyticsEvents.existingIssuesEvent(),
            AnalyticsLogger.lastScreen,
            OtpTimingEvent().apply {
                put(
                    AnalyticsEvents.timeSpentKey(),
                    (System.currentTimeMillis() - startTime)
                )
                // Reads vehicleName from the view model at the moment the screen is left.
                put(AnalyticsEvents.vehicleNameKey(), viewModel.vehicleName)
            }
        )
        // lastScreen is read for the event above before this screen's name is logged.
        AnalyticsLogger.logScreen("Existing_Issues")
    }
}
