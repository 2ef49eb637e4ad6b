/*
 * Each show call rebuilds the whole row, and the container never changes the selection itself.
 * After a tap, the caller must call show again with the new selected index. onClick receives the
 * tapped label's position in items.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.faveotrack.R

/**
 * Shows filter labels as a row of tappable texts, the selected one bold and dark.
 */
class FilterContainer(private val context: Context, private val filters: ViewGroup) {

    fun show(items: List<String>, selected: Int, onClick: (Int) -> Unit) {
        filters.removeAllViews()
        items.forEachIndexed { position, item ->
            filters.addView(TextView(context).apply {
                text = item
                // The padding is in raw pixels, so the spacing changes with screen density.
                setPadding(24, 16, 24, 16)
                setTypeface(null, if (position == selected) Typeface.BOLD else Typeface.NORMAL)
                setTextColor(ContextCompat.getColor(context, if (position == selected) R.color.listprimary_black else R.color.quantum_grey))
                setOnClickListener { onClick(position) }
            })
        }
    }
}
