/*
 * A bus event; Java callers may omit the object, which then defaults to null.
 */
package com.ixlevio.languagedialog.bus

import com.ixlevio.core.events.BaseEvent

class LanguageDialogBus @JvmOverloads constructor(message: String, obj: Any? = null) : BaseEvent(message, obj)
