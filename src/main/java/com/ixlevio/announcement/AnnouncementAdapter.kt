/*
 * Shows a list of AnnouncementData items in a RecyclerView, one row per list element, each row
 * showing the item's drawable in an image view and its text in a text view. onCreateViewHolder
 * inflates a row layout, and the holder binds its views once when it is created; onBindViewHolder
 * then fills those reused views with the element at the given position.
 */
package com.ixlevio.announcement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.faveotrack.R

class AnnouncementAdapter(private val announcementDataList: List<AnnouncementData>
) : RecyclerView.Adapter<AnnouncementAdapter.AnnouncementAdapterViewHolder>() {

    override fun onBindViewHolder(holder: AnnouncementAdapterViewHolder, position: Int) {
        holder.bind(announcementDataList[position])
    }

    override fun getItemCount(): Int = announcementDataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnouncementAdapterViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_announcement_list, parent, false)
        return AnnouncementAdapterViewHolder(v)
    }

    inner class AnnouncementAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.image)
        lateinit var imageView: ImageView
        @BindView(R.id.text)
        lateinit var textView: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * Overwrites both views on every call, because a recycled holder still shows the previous
         * item's image and text.
         */
        fun bind(announcementData: AnnouncementData) {
            imageView.setImageDrawable(announcementData.drawable)
            textView.text = announcementData.data
        }
    }
}
