/*
 * Reports whether the device currently has a connected active network, asked through the
 * application's ConnectivityManager; no active network at all also counts as not connected.
 */
package com.ixlevio.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixlevio.common.application.LocoApplication;

public class InternetChecker {

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) LocoApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
