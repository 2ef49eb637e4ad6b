/*
 * A BaseEvent for database messages; @JvmOverloads gives Java callers a message-only constructor
 * with a null payload.
 */
package com.ixlevio.core.db

import com.ixlevio.core.events.BaseEvent

class DatabaseEvent @JvmOverloads constructor(message: String, obj: Any? = null) : BaseEvent(message, obj)
