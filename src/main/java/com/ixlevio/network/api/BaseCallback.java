/*
 * Subclasses implement only the two hooks. onResponse and onFailure route every Retrofit outcome
 * into them, so a failure always arrives as a Throwable whose message can be shown to the user.
 */
package com.ixlevio.network.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A 2xx answer with a body goes to handleSuccess; anything else to handleFailure, with the
 * server's "message" (or the HTTP status text, or the network error).
 */
public abstract class BaseCallback<T> implements Callback<T> {

    public abstract void handleSuccess(Call<T> call, Response<T> response);

    public abstract void handleFailure(Call<T> call, Throwable t);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) handleSuccess(call, response);
        else handleFailure(call, new Throwable(errorMessage(response)));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        handleFailure(call, t);
    }

    private static String errorMessage(Response<?> response) {
        ResponseBody body = response.errorBody();
        try {
            // A null or non-JSON error body, a root that isn't an object, or a missing "message"
            // key all fall to the catch. For example, a 204 has no body and no error body, so the
            // message becomes the HTTP status text.
            JsonObject json = JsonParser.parseString(body.string()).getAsJsonObject();
            return json.get("message").getAsString();
        } catch (Exception notJsonWithMessage) {
            return response.message();
        }
    }
}
