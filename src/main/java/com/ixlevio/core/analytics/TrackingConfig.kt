/*
 * Holds the top-stories screen's event key as one shared string.
 */
package com.ixlevio.core.analytics

object TrackingConfig {
    val topStoryKey = "Top_Stories_Screen"
}
