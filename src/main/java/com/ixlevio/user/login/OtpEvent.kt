/*
 * Carries an OTP result message and its payload over the EventBus.
 */
package com.ixlevio.user.login

import com.ixlevio.core.events.BaseEvent

class OtpEvent(message: String, payload: Any?) : BaseEvent(message, payload) {
    companion object
}
