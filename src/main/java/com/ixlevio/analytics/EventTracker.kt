package com.ixlevio.analytics

import com.ixlevio.core.analytics.AnalyticsEvents
import com.ixlevio.core.analytics.AnalyticsLogger
import com.ixlevio.core.analytics.OtpTimingEvent

object EventTracker {

    /**
     * All three methods send one value under eventProperty to Mixpanel only. They differ only in
     * the top-level event name. A null event is passed through to put unchanged.
     */
    fun trackActionEvent(event: String?){
        AnalyticsLogger.track(
            AnalyticsEvents.actionEvent,
            OtpTimingEvent().apply {
                put(AnalyticsEvents.eventProperty, event)
            },
          AnalyticsLogger.Platform.MIXPANEL
        )
    }

    fun trackScreenEvent(event: String?){
        AnalyticsLogger.track(
                AnalyticsEvents.screenEvent,
                OtpTimingEvent().apply {
                    put(AnalyticsEvents.eventProperty, event)
                },
                AnalyticsLogger.Platform.MIXPANEL
        )



    }

    fun trackSessionEvent( event : String?){
        AnalyticsLogger.track(
                AnalyticsEvents.sessionEvent,
                OtpTimingEvent().apply {
                    put(AnalyticsEvents.eventProperty, event)
                },
                AnalyticsLogger.Platform.MIXPANEL
        )
    }

}
