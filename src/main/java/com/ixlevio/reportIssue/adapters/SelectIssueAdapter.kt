/*
 * Lists issue categories as single-choice rows. ReportIssueActivityViewModel reads the chosen
 * category from selected at submit time. Each tap replaces it, redraws all rows so only one shows
 * as checked, and then calls onSelected.
 */
package com.ixlevio.reportIssue.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.reportIssue.models.SelectIssuesModel

/**
 * Issue categories with one checked row; a tap reports the category.
 */
class SelectIssueAdapter(private val onSelected: () -> Unit) : RecyclerView.Adapter<SelectIssueAdapter.CategoryHolder>() {

    var items: List<SelectIssuesModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var selected: SelectIssuesModel? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryHolder(
        LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val category = items[position]
        holder.row.text = category.name
        // This compares with equals, which SelectIssuesModel doesn't override, so it is an
        // identity check. A newly fetched list therefore shows no check, even if it holds the same
        // ids.
        holder.row.isChecked = category == selected
        holder.row.setOnClickListener {
            selected = category
            notifyDataSetChanged()
            onSelected()
        }
    }

    class CategoryHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)
}
