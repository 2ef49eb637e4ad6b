/*
 * Binds one event key so a screen starts its Mixpanel timer by calling start() alone.
 */
package com.ixlevio.core.analytics

/**
 * Times a screen: Mixpanel adds the elapsed time when the event named by key is next tracked.
 */
class ScreenTracker(private val key: String) {
    fun start() = AnalyticsLogger.mixpanel().timeEvent(key)
}
