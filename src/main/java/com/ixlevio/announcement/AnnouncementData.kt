/*
 * Holds one announcement row: an icon and its text.
 */
package com.ixlevio.announcement

import android.graphics.drawable.Drawable

class AnnouncementData(val drawable: Drawable, val data: CharSequence)
