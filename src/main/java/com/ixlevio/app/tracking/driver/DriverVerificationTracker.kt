/*
 * Logs one event per click, named after the source: source Home logs Verify_Driver_Click_Home.
 */
package com.ixlevio.app.tracking.driver

import com.ixlevio.core.analytics.EventLogger

/** Analytics for the verify-driver entry points. */
class DriverVerificationTracker {
    companion object {
        fun trackVerifyDriverClick(source: String) {
            EventLogger.logEvent("Verify_Driver_Click_$source")
        }
    }
}
