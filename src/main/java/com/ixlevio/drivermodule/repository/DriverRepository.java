/*
 * Sends create and update requests through the given ApiService and reports each outcome only as a
 * DriverEvent on the default EventBus. Both requests share callback, which builds the event
 * message from the action name, and the response body is never read.
 */
package com.ixlevio.drivermodule.repository;

import com.ixlevio.drivermodule.event.DriverEvent;
import com.ixlevio.drivers.model.creation.DriverCreateRequest;
import com.ixlevio.drivers.model.creation.DriverCreateResponse;
import com.ixlevio.network.api.BaseCallback;
import com.ixlevio.network.api.service.ApiService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Creates and updates drivers on the backend; each result is posted as a DriverEvent
 * "<action>_success" or "<action>_failure" (with the server's message).
 */
public class DriverRepository {

    private final ApiService apiService;

    public DriverRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    public void createDriver(DriverCreateRequest request) {
        apiService.createDriver(request).enqueue(callback("create_driver"));
    }

    public void updateDriver(long id, DriverCreateRequest request) {
        apiService.updateDriver(id, request).enqueue(callback("update_driver"));
    }

    private BaseCallback<DriverCreateResponse> callback(String action) {
        return new BaseCallback<DriverCreateResponse>() {
            @Override
            public void handleSuccess(Call<DriverCreateResponse> call, Response<DriverCreateResponse> response) {
                // Success events carry no object; createDriver, for example, posts
                // "create_driver_success".
                EventBus.getDefault().post(new DriverEvent(action + "_success"));
            }

            @Override
            public void handleFailure(Call<DriverCreateResponse> call, Throwable t) {
                // A failed updateDriver posts "update_driver_failure" with the Throwable's message
                // as the object, which can be null.
                EventBus.getDefault().post(new DriverEvent(action + "_failure", t.getMessage()));
            }
        };
    }
}
