/*
 * Sends a support request through the given ApiService and reports the result asynchronously as a
 * SupportEventBus event on the default EventBus, so callers subscribe to it rather than wait for a
 * return value.
 */
package com.ixlevio.support.api

import com.ixlevio.network.api.BaseCallback
import com.ixlevio.network.api.service.ApiService
import com.ixlevio.support.event.SupportEventBus
import com.ixlevio.support.model.SupportRequestModel
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * Posts SupportEventBus REQUEST_SUCCESS, or REQUEST_FAILED with the server's message.
 */
class SupportHttpApiService(private val apiService: ApiService) {

    fun createSupportRequest(supportRequestModel: SupportRequestModel) {
        apiService.createSupportIssue(supportRequestModel).enqueue(object : BaseCallback<JSONObject>() {
            override fun handleFailure(call: Call<JSONObject?>, t: Throwable) {
                // The payload is the text BaseCallback derived, or the Throwable's toString when
                // it has no message.
                EventBus.getDefault().post(SupportEventBus(SupportEventBus.REQUEST_FAILED, t.message ?: t.toString()))
            }

            override fun handleSuccess(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                // The response body is never read: any 2xx answer with a body counts as success.
                EventBus.getDefault().post(SupportEventBus(SupportEventBus.REQUEST_SUCCESS))
            }
        })
    }
}
