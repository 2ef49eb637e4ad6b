/*
 * Reads device and app identity values and holds small UI helpers. The device, user and version
 * lookups return an empty string or zero when nothing is found, rather than throwing.
 */
package com.ixlevio.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.core.preferences.PreferenceHelper;

public class AppUtils {
    /** The id this app is known by on the backend (announcements are written for 129 and 131). */
    private static final int APP_ID = 129;

    public static int getAppId() {
        return APP_ID;
    }

    public static String getDeviceId() {
        String id = Settings.Secure.getString(LocoApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null, and it is turned into an empty string so callers never get null.
        return id != null ? id : "";
    }

    public static int getVersionCode() {
        Context context = LocoApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // versionCode is 0 only if the app's own package can't be found.
            return 0;
        }
    }

    public static String getUserId() {
        // Whatever type user_id was saved as, String.valueOf turns it into text, so a stored Long
        // 42 gives "42"; a missing key gives "".
        return String.valueOf(PreferenceHelper.getInstance().get("user_id", ""));
    }

    public static String getKeySuffix() {
        return "selected";
    }

    /** Makes the web links in the terms text tappable. */
    public static void linkify(TextView textView, Context context) {
        Linkify.addLinks(textView, Linkify.WEB_URLS);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setTermsLinks(TextView textView, Context context) {
        linkify(textView, context);
    }

    public static void openAppStore(Activity activity) {
        // The market: scheme hands the request to an installed store app, with this package's id.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
