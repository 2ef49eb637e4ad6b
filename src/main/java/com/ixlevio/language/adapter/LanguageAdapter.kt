/*
 * Shows each language code as that language's own name and posts the code on the bus when its row
 * is tapped.
 */
package com.ixlevio.language.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.faveotrack.R
import com.ixlevio.language.events.SelectLanguageEventBus
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * One row per language code, shown in its own script; a tap posts the code.
 */
class LanguageAdapter(private val languages: Array<String>) : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {

    class LanguageHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder {
        return LanguageHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_language, parent, false) as TextView)
    }

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val code = languages[position]
        // Names the language in its own language, so "fr" gives "français"; a code with no known
        // name is shown as the code itself.
        holder.textView.text = Locale(code).getDisplayLanguage(Locale(code))
        // Set again on every bind, so a recycled holder posts the code of its current row.
        holder.textView.setOnClickListener {
            EventBus.getDefault().post(SelectLanguageEventBus("language_change_event", code))
        }
    }

    override fun getItemCount(): Int = languages.size
}
