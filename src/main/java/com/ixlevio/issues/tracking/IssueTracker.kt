/*
 * Forwards each event name, unchanged, to EventLogger.logEvent.
 */
package com.ixlevio.issues.tracking

import com.ixlevio.core.analytics.EventLogger

/**
 * Clicks on the report-issue and existing-issues screens.
 */
object IssueTracker {
    fun track(event: String) = EventLogger.logEvent(event)
}
