/*
 * Passes a message, and optionally an object, straight to BaseEvent's constructors.
 */
package com.ixlevio.error

import com.ixlevio.core.events.BaseEvent

class MessageException : BaseEvent {

    constructor(message: String, `object`: Any) : super(message, `object`)

    constructor(message: String) : super(message)

    companion object

}
