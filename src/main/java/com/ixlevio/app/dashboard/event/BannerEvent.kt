/*
 * Marks a dashboard banner result by its message; the payload defaults to null.
 */
package com.ixlevio.app.dashboard.event

import com.ixlevio.core.events.BaseEvent

class BannerEvent @JvmOverloads constructor(message: String, obj: Any? = null) : BaseEvent(message, obj)
