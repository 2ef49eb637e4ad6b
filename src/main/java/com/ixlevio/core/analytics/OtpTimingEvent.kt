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

    fun addProperty(key: String, value: String?) = put(key, value)
    fun addDuration(key: String, value: Long) = put(key, value)
    fun setEventData(key: String, value: Long) = put(key, value)
    fun setTiming(key: String, value: Long) = put(key, value)
    fun record(key: String, value: Long) = put(key, value)
}
