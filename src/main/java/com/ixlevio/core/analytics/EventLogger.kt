/*
 * Builds a fresh property bag per event and tracks it; the two-argument form adds a "source"
 * property, which a null source leaves out.
 */
package com.ixlevio.core.analytics

object EventLogger {

    @JvmStatic
    fun logEvent(event: String) {
        AnalyticsLogger.track(event, OtpTimingEvent(), AnalyticsLogger.Platform.MIXPANEL)
    }

    fun logEvent(source: String?, event: String) {
        AnalyticsLogger.track(event, OtpTimingEvent().apply { put("source", source) },
                AnalyticsLogger.Platform.MIXPANEL)
    }
}
