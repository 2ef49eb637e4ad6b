/*
 * Runs the report-issue screen. It fetches categories, keeps the picked category in
 * SelectIssueAdapter and the picked images in IssueAttachmentsAdapter, and sends everything as one
 * multipart request. Each fetch or submit raises showLoaderLiveData, and the matching receive
 * method, which must be given that LiveData's result, lowers it again. A successful submit sets
 * closeActivityLiveData, and phone editing is only signalled through phoneEditLiveData.
 */
package com.ixlevio.reportIssue.viewmodels

import android.net.Uri
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.core.Resource
import com.ixlevio.core.preferences.PreferenceHelper
import com.ixlevio.core.utils.ToastUtils
import com.ixlevio.fastag.model.SuccessMessageResponse
import com.ixlevio.network.api.ApiClient
import com.ixlevio.reportIssue.adapters.IssueAttachmentsAdapter
import com.ixlevio.reportIssue.adapters.SelectIssueAdapter
import com.ixlevio.reportIssue.models.SelectIssuesModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class ReportIssueActivityViewModel(val vehicleId: Long) : ViewModel() {

    val vehicleName = vehicleName(vehicleId)
    var description = ""
    /**
     * Prefilled with the number UserDataStore saved under "user_number", or empty when none is
     * stored. The screen may overwrite it before submit.
     */
    var phoneNumber: String = PreferenceHelper.getInstance().getString("user_number", "")

    /** True once an issue category is picked: the rest of the form opens. */
    val formActiveListenerLiveData = MutableLiveData<Boolean?>()
    val showLoaderLiveData = MutableLiveData(false)
    val closeActivityLiveData = MutableLiveData<Boolean>()
    val phoneEditLiveData = MutableLiveData<Boolean?>()
    /**
     * A category tap only opens the form. The chosen category itself stays in the adapter's
     * selected.
     */
    val issueListAdapter = SelectIssueAdapter { formActiveListenerLiveData.value = true }
    val issueAttachmentsAdapter = IssueAttachmentsAdapter()

    fun fetchSelectIssueList(): LiveData<Resource<List<SelectIssuesModel>>> {
        showLoaderLiveData.value = true
        return ApiClient.getApiService().getSupportIssueCategories(vehicleId).toLiveData()
    }

    fun setSelectIssueList(resource: Resource<List<SelectIssuesModel>>) {
        showLoaderLiveData.value = false
        if (resource.status == Resource.Status.ERROR) ToastUtils.showToast(resource.message)
        issueListAdapter.items = resource.data ?: emptyList()
    }

    fun onClickEditPhone() {
        phoneEditLiveData.value = true
    }

    fun setImage(uri: Uri) = issueAttachmentsAdapter.add(uri)

    fun onClickSubmitIssue(): LiveData<Resource<SuccessMessageResponse>> {
        showLoaderLiveData.value = true
        val fields = mapOf(
            "vehicle_id" to vehicleId.toString(),
            "category_id" to issueListAdapter.selected?.id.toString(),
            "title" to issueListAdapter.selected?.name.toString(),
            "description" to description,
            "phone_number" to phoneNumber
        ).mapValues { it.value.toRequestBody(MultipartBody.FORM) }
        val resolver = LocoApplication.getInstance().contentResolver
        val attachments = issueAttachmentsAdapter.uris.mapIndexed { index, uri ->
            val bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
            // Each picked image is read fully into memory and named by its position, so two images
            // go out as attachment0.jpg and attachment1.jpg, both under the part name
            // "attachments".
            MultipartBody.Part.createFormData("attachments", "attachment$index.jpg", bytes.toRequestBody("image/*".toMediaType()))
        }
        // The request goes through the shared ApiService, so ApiClient's interceptor adds the
        // stored auth token.
        return ApiClient.getApiService().createSupportIssueWithAttachments(fields, attachments).toLiveData()
    }

    /** Success closes the screen; a failure shows the server's message. */
    fun onReceiveSubmitIssueResponse(resource: Resource<SuccessMessageResponse>, fragmentManager: FragmentManager) {
        showLoaderLiveData.value = false
        if (resource.status == Resource.Status.ERROR) ToastUtils.showToast(resource.message) else closeActivityLiveData.value = true
    }
}
