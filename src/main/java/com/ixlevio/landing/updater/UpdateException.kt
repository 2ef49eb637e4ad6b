/*
 * Event type carrying an update failure message through the base event.
 */
package com.ixlevio.landing.updater

import com.ixlevio.core.events.BaseEvent

class UpdateException(message: String) : BaseEvent(message) {
    companion object
}
