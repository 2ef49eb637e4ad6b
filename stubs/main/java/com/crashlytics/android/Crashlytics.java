// Stands in for Fabric Crashlytics (com.crashlytics.android.Crashlytics), which is not served here.
// Only the static members the app calls; the user fields are kept in memory instead of being sent.
package com.crashlytics.android;

public class Crashlytics {
    /**
     * Public readable fields exist only in this stub; the real Crashlytics class exposes no such
     * fields.
     */
    public static String userIdentifier;
    public static String userEmail;
    public static String userName;

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static void setUserEmail(String email) {
        userEmail = email;
    }

    public static void setUserName(String name) {
        userName = name;
    }
}
