/*
 * An event with a message and an optional payload, plus the three message constants that
 * SupportFragment and SupportHttpApiService compare against.
 */
package com.ixlevio.support.event

import com.ixlevio.core.events.BaseEvent

class SupportEventBus @JvmOverloads constructor(message: String, obj: Any? = null) : BaseEvent(message, obj) {
    companion object {
        const val CALL_US = "call_us"
        const val REQUEST_SUCCESS = "request_success"
        const val REQUEST_FAILED = "request_failed"
    }
}
