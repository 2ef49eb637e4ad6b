/*
 * An event that carries a message and an optional payload, which defaults to null.
 */
package com.ixlevio.user.data

import com.ixlevio.core.events.BaseEvent

class PasswordResetEvent @JvmOverloads constructor(message: String, obj: Any? = null) : BaseEvent(message, obj)
