/*
 * Shows toasts through the application context so they work without an activity; error toasts stay
 * up longer, with LENGTH_LONG.
 */
package com.ixlevio.core.utils;

import android.widget.Toast;

import com.ixlevio.common.application.LocoApplication;

public class ToastUtils {

    /**
     * Resolves the string resource first, then shows it as a short toast.
     */
    public static void showToast(int messageRes) {
        showToast(LocoApplication.getInstance().getString(messageRes));
    }

    public static void showToast(String message) {
        Toast.makeText(LocoApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastMessage(String message) {
        showToast(message);
    }

    public static void showErrorToast(String message) {
        Toast.makeText(LocoApplication.getInstance(), message, Toast.LENGTH_LONG).show();
    }
}
