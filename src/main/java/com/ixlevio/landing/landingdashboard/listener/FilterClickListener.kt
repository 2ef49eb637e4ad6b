/*
 * Callbacks for when the filter at a given position becomes selected or deselected.
 */
package com.ixlevio.landing.landingdashboard.listener

interface FilterClickListener {
    fun onFilterSelected(position: Int)
    fun onFilterDeselected(position: Int)
}
