/*
 * An event that carries a message string and an optional payload, which defaults to null.
 */
package com.ixlevio.notification

import com.ixlevio.core.events.BaseEvent

class InAppEventBus @JvmOverloads constructor(message: String, obj: Any? = null) : BaseEvent(message, obj)
