/*
 * Adds previous_screen to the caller's property bag and then tracks it; the bag is changed in
 * place, so a reused bag keeps that key.
 */
package com.ixlevio.core.analytics

/**
 * Sends a screen event with the screen that was shown before it.
 */
object AnalyticsSender {

    fun send(event: String, previousScreen: String, properties: OtpTimingEvent) {
        properties.put("previous_screen", previousScreen)
        AnalyticsLogger.track(event, properties, AnalyticsLogger.Platform.MIXPANEL)
    }
}
