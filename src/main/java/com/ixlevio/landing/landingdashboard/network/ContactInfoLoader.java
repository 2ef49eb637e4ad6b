/*
 * Requests contact details asynchronously through ApiService and, when a response carries a body,
 * stores its phone number and email in the data preferences under "phone_number" and "email_id".
 */
package com.ixlevio.landing.landingdashboard.network;

import com.ixlevio.network.api.service.ApiService;
import com.ixlevio.core.preferences.PreferenceHelper;
import com.ixlevio.landing.landingdashboard.model.ContactInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactInfoLoader {
    ApiService apiService;

    public ContactInfoLoader(ApiService apiService) {
        this.apiService = apiService;
    }

    public void fetchContactInfo() {

        Callback<ContactInfo> responseCallback = new Callback<ContactInfo>() {
            @Override
            public void onResponse(Call<ContactInfo> call, Response<ContactInfo> response) {
                ContactInfo contactInfo = response.body();
                // Retrofit gives a null body for unsuccessful responses, so nothing is written and
                // earlier values stay.
                if (contactInfo == null) {
                    return;
                }
                PreferenceHelper.getDataInstance().putString("phone_number", contactInfo.getPhoneNumber());
                PreferenceHelper.getDataInstance().putString("email_id", contactInfo.getEmailId());
            }

            @Override
            public void onFailure(Call<ContactInfo> call, Throwable t) {

            }
        };

        apiService.getContactInfo().enqueue(responseCallback);
    }
}
