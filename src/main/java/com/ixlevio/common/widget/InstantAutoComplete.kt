/*
 * Returning true from enoughToFilter replaces the usual minimum-length check, so the filter runs
 * on every edit, even when the field is empty.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * Suggests from the first character on, and lists every suggestion while empty.
 */
class InstantAutoComplete(context: Context, attrs: AttributeSet?) : AppCompatAutoCompleteTextView(context, attrs) {
    override fun enoughToFilter() = true
}
