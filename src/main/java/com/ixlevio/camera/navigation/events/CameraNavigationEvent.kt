/*
 * Marks a camera navigation step by message; the payload defaults to null.
 */
package com.ixlevio.camera.navigation.events

import com.ixlevio.core.events.BaseEvent

class CameraNavigationEvent @JvmOverloads constructor(message: String, obj: Any? = null) : BaseEvent(message, obj)
