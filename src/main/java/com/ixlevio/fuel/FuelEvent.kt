/*
 * A BaseEvent built from a message and an optional object that defaults to null.
 */
package com.ixlevio.fuel

import com.ixlevio.core.events.BaseEvent

class FuelEvent @JvmOverloads constructor(message: String, obj: Any? = null) : BaseEvent(message, obj)
