/*
 * A callback for a picked item of type T and its position.
 */
package com.ixlevio.base.listener

interface OnItemSelectedListener<T> {
    fun onItemSelected(item: T, position: Int)
}
