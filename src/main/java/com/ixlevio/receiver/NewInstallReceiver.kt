/*
 * Forwards every broadcast this receiver gets, with its context and intent, to a new Mixpanel
 * InstallReferrerReceiver.
 */
package com.ixlevio.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mixpanel.android.mpmetrics.InstallReferrerReceiver

class NewInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        InstallReferrerReceiver()
                .onReceive(context, intent)
    }
}
