/*
 * Exposes the signed-in user as LiveData of a Resource. It starts with no value and later receives
 * one success or one error, posted from the Retrofit callback.
 */
package com.ixlevio.user.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixlevio.core.Resource
import com.ixlevio.network.api.ApiClient
import com.ixlevio.network.api.BaseCallback
import com.ixlevio.user.data.model.UserDataResponse
import retrofit2.Call
import retrofit2.Response

class ProfileViewModel : ViewModel() {

    /** Each read fetches the signed-in user from v2/user again. */
    val userData: LiveData<Resource<UserDataResponse>>
        get() {
            // A new LiveData for each read; nothing is kept on the view model between reads.
            val result = MutableLiveData<Resource<UserDataResponse>>()
            ApiClient.getApiService().getUser().enqueue(object : BaseCallback<UserDataResponse>() {
                override fun handleSuccess(call: Call<UserDataResponse>, response: Response<UserDataResponse>) {
                    // postValue can be called from any thread and hands the value to observers on
                    // the main thread.
                    result.postValue(Resource.success(response.body()))
                }

                override fun handleFailure(call: Call<UserDataResponse>, t: Throwable) {
                    // An error carries only the throwable's message and no data.
                    result.postValue(Resource.error(t.message, null))
                }
            })
            return result
        }
}
