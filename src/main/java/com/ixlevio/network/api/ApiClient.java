/*
 * Holds one lazily built Retrofit ApiService shared by the whole app, with every accessor
 * synchronized on the class. getApiService builds it once from getBaseUrl, and setBaseUrl drops it
 * so the next call rebuilds against the new address.
 */
package com.ixlevio.network.api;

import com.faveotrack.R;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.core.preferences.PreferenceHelper;
import com.ixlevio.network.api.service.ApiService;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend's ApiService against the base URL (R.string.base_url unless set), sending
 * the stored "auth_token" as the Authorization header.
 */
public class ApiClient {
    private static String baseUrl;
    private static ApiService apiService;

    /** The backend's address, as set at run time or else from the resources. */
    public static synchronized String getBaseUrl() {
        return baseUrl != null ? baseUrl : LocoApplication.getInstance().getString(R.string.base_url);
    }

    public static synchronized ApiService getApiService() {
        // The URL is read only here, when the service is first built, so a later address change
        // works only because setBaseUrl clears the cached instance.
        if (apiService == null) {
            String url = getBaseUrl();
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                String token = PreferenceHelper.getInstance().getString("auth_token", "");
                // The token is read on every request, not when the client is built, so a login or
                // logout applies without a rebuild. An empty token sends no header, and a stored
                // token is sent as is, with no prefix.
                if (!token.isEmpty()) request = request.newBuilder().header("Authorization", token).build();
                return chain.proceed(request);
            }).build();
            apiService = new Retrofit.Builder().baseUrl(url).client(client)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
        }
        return apiService;
    }

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        // The next getApiService rebuilds with this URL, but callers that kept the old instance
        // still reach the old address.
        apiService = null;
    }
}
