/*
 * Prepends the all_issues string to the issues' distinct statuses. Statuses open, closed, open
 * give that string, then open, then closed, and an empty issue list gives only that string.
 */
package com.ixlevio.issues.builder

import android.content.Context
import com.faveotrack.R
import com.ixlevio.reportIssue.models.ExistingIssuesModel

/**
 * Filter labels: "All" first, then each status in the order it first appears.
 */
class FilterItemsBuilder(private val context: Context, private val issues: List<ExistingIssuesModel>) {

    fun build(): List<String> = listOf(context.getString(R.string.all_issues)) + statuses(issues)

    companion object {
        fun statuses(issues: List<ExistingIssuesModel>) = issues.map { it.status }.distinct()
    }
}
