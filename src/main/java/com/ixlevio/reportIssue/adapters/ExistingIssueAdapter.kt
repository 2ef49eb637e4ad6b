/*
 * Shows existing support issues in a RecyclerView, one row per ExistingIssuesModel with its title,
 * status, creation date and description. Assigning items is the only way to change the rows, and
 * every assignment redraws all of them.
 */
package com.ixlevio.reportIssue.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.faveotrack.R
import com.ixlevio.reportIssue.models.ExistingIssuesModel

class ExistingIssueAdapter : RecyclerView.Adapter<ExistingIssueAdapter.IssueHolder>() {

    var items: List<ExistingIssuesModel> = emptyList()
        set(value) {
            field = value
            // This is a full refresh with no diffing, so any assignment, even of the same list,
            // rebinds every visible row.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        IssueHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_existing_issue, parent, false))

    override fun onBindViewHolder(holder: IssueHolder, position: Int) {
        val issue = items[position]
        holder.title.text = issue.title
        holder.status.text = issue.status
        holder.date.text = issue.createdAt
        holder.description.text = issue.description
    }

    class IssueHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each holder looks its views up once. The !! makes a layout that lacks one of these ids
         * fail when the holder is created, not at bind time.
         */
        val title = view.findViewById<TextView>(R.id.tv_issue_title)!!
        val status = view.findViewById<TextView>(R.id.tv_issue_status)!!
        val date = view.findViewById<TextView>(R.id.tv_issue_date)!!
        val description = view.findViewById<TextView>(R.id.tv_issue_description)!!
    }
}
