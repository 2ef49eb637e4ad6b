/*
 * An issue category, exposing its id and name read-only.
 */
package com.ixlevio.reportIssue.models;

public class SelectIssuesModel {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
