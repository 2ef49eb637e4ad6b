/*
 * handleResult checks each named permission again with ContextCompat and shows one short
 * permission_denied toast at the first one not granted, then stops. When all are granted, or the
 * array is empty, it shows nothing.
 */
package com.ixlevio.util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.faveotrack.R;

public class PermissionUtils {

    /** Tells the user when a requested permission was refused. */
    public static void handleResult(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
