/*
 * Helpers shared by the issue view models: toLiveData bridges a Retrofit call into LiveData
 * through BaseCallback, and vehicleName looks up a vehicle's number.
 */
package com.ixlevio.reportIssue.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixlevio.core.Resource
import com.ixlevio.core.vehicle.data.VehicleDataManager
import com.ixlevio.network.api.BaseCallback
import retrofit2.Call
import retrofit2.Response

/** Runs the call and delivers its body, or the server's message, as one Resource. */
internal fun <T> Call<T>.toLiveData(): LiveData<Resource<T>> {
    val result = MutableLiveData<Resource<T>>()
    // The call starts right away, whether or not anything observes it. The LiveData holds no value
    // until this single answer is posted.
    enqueue(object : BaseCallback<T>() {
        override fun handleSuccess(call: Call<T?>, response: Response<T?>) {
            result.postValue(Resource.success(response.body()))
        }

        override fun handleFailure(call: Call<T?>, t: Throwable) {
            // The error text is the one BaseCallback derived, such as the server's "message"
            // field.
            result.postValue(Resource.error(t.message, null))
        }
    })
    return result
}

/**
 * Returns null when VehicleDataManager has no vehicle with this id.
 */
internal fun vehicleName(vehicleId: Long): String? =
    VehicleDataManager.getInstance().getItemFromId(vehicleId)?.vehicleNumber
