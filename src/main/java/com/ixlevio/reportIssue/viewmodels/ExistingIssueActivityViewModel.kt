/*
 * Drives the existing-issues screen. The LiveData from fetchExistingIssues must be observed and
 * its value handed to onReceiveExistingIssues, the only place that lowers the loader and fills the
 * adapter. existingIssuesList keeps the full fetched list so that filters always start from it.
 */
package com.ixlevio.reportIssue.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixlevio.core.Resource
import com.ixlevio.core.utils.ToastUtils
import com.ixlevio.issues.builder.FilterItemsBuilder
import com.ixlevio.network.api.ApiClient
import com.ixlevio.reportIssue.adapters.ExistingIssueAdapter
import com.ixlevio.reportIssue.models.ExistingIssuesModel

class ExistingIssueActivityViewModel(private val vehicleId: Long) : ViewModel() {

    val vehicleName = vehicleName(vehicleId)
    val showLoaderLiveData = MutableLiveData<Boolean?>()
    val existingIssueAdapter = ExistingIssueAdapter()
    var existingIssuesList: List<ExistingIssuesModel> = emptyList()

    fun fetchExistingIssues(): LiveData<Resource<List<ExistingIssuesModel>>> {
        showLoaderLiveData.value = true
        return ApiClient.getApiService().getExistingSupportIssues(vehicleId, 0, 100).toLiveData()
    }

    fun onReceiveExistingIssues(resource: Resource<List<ExistingIssuesModel>>) {
        showLoaderLiveData.value = false
        if (resource.status == Resource.Status.ERROR) ToastUtils.showToast(resource.message)
        // On error, any data that came back is still used; with none, the list empties, so a
        // failed reload clears the stale rows.
        existingIssuesList = resource.data ?: emptyList()
        existingIssueAdapter.items = existingIssuesList
    }

    /** Position 0 shows every issue, the others one status, as FilterItemsBuilder lists them. */
    fun onFilterClicked(position: Int) {
        // position - 1 maps a filter row to a status. Row 0 gives index -1, and getOrNull turns
        // that, or any row past the end, into null, which means no filter. If statuses returns
        // ["open", "closed"], position 2 keeps only the "closed" issues.
        val status = FilterItemsBuilder.statuses(existingIssuesList).getOrNull(position - 1)
        existingIssueAdapter.items = existingIssuesList.filter { status == null || it.status == status }
    }
}
