/*
 * Event that carries a password-change result message and payload over the event bus.
 */
package com.ixlevio.user.login

import com.ixlevio.core.events.BaseEvent

class ChangePasswordEvent(message: String, data: Any?) : BaseEvent(message, data) {
    companion object
}
