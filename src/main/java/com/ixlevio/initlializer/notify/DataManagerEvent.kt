/*
 * Forwards its message and optional object, which defaults to null, unchanged to BaseEvent;
 * @JvmOverloads adds a one-argument constructor for Java callers.
 */
package com.ixlevio.initlializer.notify

import com.ixlevio.core.events.BaseEvent

class DataManagerEvent @JvmOverloads constructor(message: String, obj: Any? = null) : BaseEvent(message, obj)
