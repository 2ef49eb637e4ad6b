/*
 * Tracks the selected index and redraws the container on every show, passing a callback that calls
 * show with the tapped index. The listener hears a deselect only when the index changes, but hears
 * a select every time.
 */
package com.ixlevio.issues.filter

import com.ixlevio.common.widget.FilterContainer
import com.ixlevio.landing.landingdashboard.listener.FilterClickListener

/**
 * Keeps one filter selected and reports changes to the listener.
 */
class FilterPopup(
    private var items: List<String>,
    private val container: FilterContainer,
    private val listener: FilterClickListener
) {
    private var selected = 0

    fun setItems(items: List<String>) {
        this.items = items
        // With selected 2 and a two-item list, show(0) deselects 2 and selects 0; a selection that
        // still fits is just selected again.
        show(if (selected < items.size) selected else 0)
    }

    fun show(position: Int) {
        if (position != selected) listener.onFilterDeselected(selected)
        selected = position
        container.show(items, position) { show(it) }
        listener.onFilterSelected(position)
    }
}
