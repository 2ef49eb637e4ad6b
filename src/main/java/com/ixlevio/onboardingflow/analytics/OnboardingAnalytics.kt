/*
 * Sends onboarding analytics: screen dwell time as a timing event through AnalyticsLogger, and
 * next, skip and done taps as action events through EventTracker.
 */
package com.ixlevio.onboardingflow.analytics

import com.ixlevio.analytics.EventTracker
import com.ixlevio.core.analytics.AnalyticsEvents
import com.ixlevio.core.analytics.AnalyticsLogger
import com.ixlevio.core.analytics.OtpTimingEvent

object OnboardingAnalytics {

    fun trackScreenTime(previousScreen: String?, screen: String, timeMillis: Long) {
        AnalyticsLogger.track("Onboarding_Screen_Time", OtpTimingEvent().apply {
            put("previous_screen", previousScreen)
            put("screen", screen)
            // The duration is sent as a decimal string of milliseconds under the key that
            // AnalyticsEvents supplies, so 4500L becomes "4500". previousScreen may be null.
            put(AnalyticsEvents.timeSpentKey(), timeMillis.toString())
        }, AnalyticsLogger.Platform.MIXPANEL)
    }

    fun trackNext() = EventTracker.trackActionEvent("Onboarding_Next")

    fun trackSkip() = EventTracker.trackActionEvent("Onboarding_Skip")

    fun trackDone() = EventTracker.trackActionEvent("Onboarding_Done")
}
