/*
 * Looks up Mixpanel on each call from the application context and the token string resource, and
 * sends every tracked event through it with the bag's JSON as properties. logEvent goes via
 * EventLogger, which calls track back here with an empty bag, while logScreen only records the
 * name.
 */
package com.ixlevio.core.analytics

import com.faveotrack.R
import com.ixlevio.common.application.LocoApplication
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * Sends events to Mixpanel and remembers the last screen shown (sent along as "previous screen").
 */
object AnalyticsLogger {
    enum class Platform { MIXPANEL }

    var lastScreen: String = ""

    fun logScreen(screen: String) {
        lastScreen = screen
    }

    fun logEvent(event: String) = EventLogger.logEvent(event)

    fun track(name: String, properties: OtpTimingEvent, platform: Platform) {
        mixpanel().track(name, properties.properties)
    }

    fun mixpanel(): MixpanelAPI {
        val context = LocoApplication.getInstance()
        return MixpanelAPI.getInstance(context, context.getString(R.string.mixpanel_token))
    }
}
