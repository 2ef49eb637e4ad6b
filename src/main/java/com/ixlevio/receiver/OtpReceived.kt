/*
 * An event that pairs a message with a required non-null payload and passes both to BaseEvent
 * unchanged.
 */
package com.ixlevio.receiver

import com.ixlevio.core.events.BaseEvent

/**
 * Carries the OTP string as payload, and SmsReceiver posts it with the message "read_otp".
 */
class OtpReceived(message: String, private val payload: Any) : BaseEvent(message, payload) {
    companion object
}
