/*
 * Handles the call-us button by posting a CALL_US event on the default EventBus and logging a
 * helpdesk analytics event.
 */
package com.ixlevio.support

import android.view.View
import com.ixlevio.support.event.SupportEventBus
import com.ixlevio.core.analytics.AnalyticsLogger
import org.greenrobot.eventbus.EventBus

internal object CallUsClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        EventBus.getDefault().post(SupportEventBus(SupportEventBus.CALL_US))
        AnalyticsLogger.logEvent("Helpdesk_Call_Us")
    }
}
