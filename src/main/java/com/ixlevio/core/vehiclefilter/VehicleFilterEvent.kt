/*
 * A BaseEvent built from a message and an optional object that defaults to null.
 */
package com.ixlevio.core.vehiclefilter

import com.ixlevio.core.events.BaseEvent

class VehicleFilterEvent @JvmOverloads constructor(message: String, obj: Any? = null) : BaseEvent(message, obj)
