/*
 * Gson fills message, number and phone_id into these fields; the class never assigns them itself,
 * and a key absent from the reply leaves null or 0.
 */
package com.ixlevio.user.data.model;

import com.google.gson.annotations.SerializedName;

public class ValidateNumberResponse {
    @SerializedName("message")
    private String message;

    @SerializedName("number")
    private String number;

    @SerializedName("phone_id")
    private long phoneId;

    public String getMessage() {
        return message;
    }

    public String getNumber() {
        return number;
    }

    public long getPhoneId() {
        return phoneId;
    }
}
