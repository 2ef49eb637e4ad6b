/*
 * @JvmOverloads also gives Java callers a message-only constructor, which passes a null object.
 */
package com.ixlevio.language.events

import com.ixlevio.core.events.BaseEvent

class SelectLanguageEventBus @JvmOverloads constructor(message: String, obj: Any? = null) : BaseEvent(message, obj)
