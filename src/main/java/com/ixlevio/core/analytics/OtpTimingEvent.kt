/*
 * Wraps one JSONObject; put hands over to JSONObject.put, so a null value removes the key rather
 * than storing null.
 */
package com.ixlevio.core.analytics

import org.json.JSONObject

/**
 * The property bag of one analytics event.
 */
class OtpTimingEvent {
    val properties = JSONObject()

    fun put(key: String, value: Any?) {
        properties.put(key, value)
    }
}
