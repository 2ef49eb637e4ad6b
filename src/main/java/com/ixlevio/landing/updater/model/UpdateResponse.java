/*
 * Gson model of the version reply; HomeActivity copies all three fields into preferences.
 */
package com.ixlevio.landing.updater.model;

import com.google.gson.annotations.SerializedName;

public class UpdateResponse {
    @SerializedName("update_available")
    public boolean updateAvailable;

    @SerializedName("force_update")
    public boolean forceUpdate;

    @SerializedName("latest_version")
    public int latestVersion;
}
