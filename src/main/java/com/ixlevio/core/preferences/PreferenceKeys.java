/*
 * Prefixes a suffix or a user id so related flags share one naming scheme;
 * announcementShownKey("42") gives "announcement_shown_42".
 */
package com.ixlevio.core.preferences;

/**
 * Builds preference keys that carry a suffix.
 */
public class PreferenceKeys {

    /** "language_" + suffix; with AppUtils.getKeySuffix() this is the "language_selected" flag. */
    public static String buildKey(String suffix) {
        return "language_" + suffix;
    }

    /** Whether the welcome announcement was shown to this user. */
    public static String announcementShownKey(String userId) {
        return "announcement_shown_" + userId;
    }
}
