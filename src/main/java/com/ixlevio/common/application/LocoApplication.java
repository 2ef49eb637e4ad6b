/*
 * Starts the app. On process creation it stores itself as the static instance, sets up the
 * component factory, then starts loading contact info. getInstance returns null until onCreate has
 * run.
 */
package com.ixlevio.common.application;

import android.app.Application;

import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.landing.landingdashboard.network.ContactInfoLoader;
import com.ixlevio.network.api.ApiClient;

public class LocoApplication extends Application {
    private static LocoApplication instance;

    /** Set when the user chose "later" on an optional update; asked again on the next start. */
    public static boolean skipOptionalUpdate;

    public static LocoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so anything started by the steps below already finds getInstance set.
        instance = this;
        ComponentFactory.init();
        new ContactInfoLoader(ApiClient.getApiService()).fetchContactInfo();
    }
}
