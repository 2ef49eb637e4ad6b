/*
 * Gson-filled issue record that ExistingIssueAdapter displays. Fields map by their own names,
 * except createdAt, which reads the JSON key created_at. Any field missing from the JSON stays
 * null.
 */
package com.ixlevio.reportIssue.models;

import com.google.gson.annotations.SerializedName;

public class ExistingIssuesModel {
    private String title;
    private String description;
    private String status;
    @SerializedName("created_at")
    private String createdAt;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
