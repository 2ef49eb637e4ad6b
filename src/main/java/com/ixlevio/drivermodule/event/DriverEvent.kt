/*
 * Hands a message and an optional object, null by default, straight to BaseEvent; @JvmOverloads
 * also gives Java callers a message-only constructor.
 */
package com.ixlevio.drivermodule.event

import com.ixlevio.core.events.BaseEvent

class DriverEvent @JvmOverloads constructor(message: String, obj: Any? = null) : BaseEvent(message, obj)
