/*
 * A BaseEvent with a message and an optional object; @JvmOverloads lets Java pass the message
 * alone.
 */
package com.ixlevio.vehicle1.event.model

import com.ixlevio.core.events.BaseEvent

class VehicleEvent @JvmOverloads constructor(message: String, obj: Any? = null) : BaseEvent(message, obj)
