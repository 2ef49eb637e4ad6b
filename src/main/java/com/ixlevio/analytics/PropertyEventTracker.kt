/*
 * Sends Mixpanel-only analytics events through AnalyticsLogger.track, each built as an
 * OtpTimingEvent filled by put calls. Two methods use a fixed event name from AnalyticsEvents, and
 * one takes the name from the caller.
 */
package com.ixlevio.analytics

import com.ixlevio.core.analytics.AnalyticsEvents
import com.ixlevio.core.analytics.AnalyticsLogger
import com.ixlevio.core.analytics.OtpTimingEvent

object PropertyEventTracker {

    fun trackEventWithProperties(event: String?, property1: String?) {
        AnalyticsLogger.track(AnalyticsEvents.propertiesEvent, OtpTimingEvent().apply {
            put(AnalyticsEvents.secondaryProperty, property1)
            put(AnalyticsEvents.actionProperty, event)
        }, AnalyticsLogger.Platform.MIXPANEL)
    }

    /**
     * The caller supplies the top-level event name, so it must be non-null; only eventValue goes
     * in as a property, under actionProperty.
     */
    fun trackNamedEvent(event: String, eventValue: String?) {
        AnalyticsLogger.track(
                event, OtpTimingEvent().apply {
            put(AnalyticsEvents.actionProperty, eventValue)
        },
                AnalyticsLogger.Platform.MIXPANEL
        )
    }

    /**
     * Same shape as trackEventWithProperties, but property1 goes under detailProperty instead of
     * secondaryProperty, and the event name is dualPropertyEvent.
     */
    fun trackDualPropertyEvent(event : String? , property1: String?){
        AnalyticsLogger.track(
                AnalyticsEvents.dualPropertyEvent,
                OtpTimingEvent().apply {
                    put(AnalyticsEvents.actionProperty, event)
                    put(AnalyticsEvents.detailProperty, property1)

                },
                AnalyticsLogger.Platform.MIXPANEL
        )
    }

}
