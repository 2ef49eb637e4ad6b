/*
 * Shows geofences as rows of name and last-update date and highlights one selected row. A click
 * stores the row's position in selectedPosition, passes the geofence and position to the
 * OnItemSelectedListener, and then redraws every row. onBindViewHolder compares each position with
 * selectedPosition, painting the chosen row light purple and the rest transparent.
 */
package com.ixlevio.user.geofence.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.faveotrack.R
import com.ixlevio.base.listener.OnItemSelectedListener
import com.ixlevio.common.adapter.BaseRecyclerAdapter
import com.ixlevio.common.util.DateFormats
import com.ixlevio.user.geofence.model.Geofence
import java.util.Date

class GeofenceRecyclerAdapter(
    val geofences: List<Geofence>,
    private val onItemSelected: OnItemSelectedListener<Geofence>
) : BaseRecyclerAdapter<GeofenceRecyclerAdapter.GeofenceRecyclerViewHolder, Geofence>() {

    /**
     * NO_POSITION means no row is highlighted. It is set on click and compared in onBindViewHolder.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    override fun getItemCount(): Int {
        return geofences.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeofenceRecyclerViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.item_geofence, parent, false)
        return GeofenceRecyclerViewHolder(v)
    }

    override fun onBindViewHolder(holder: GeofenceRecyclerViewHolder, position: Int) {
        holder.bindGeofence(geofences[position])

        // The background is set on every bind because recycled holders keep the colour of the row
        // they last showed.
        holder.itemView.setBackgroundColor(if (selectedPosition == position)
            holder.itemView.context.resources.getColor(R.color.light_purple) else Color.TRANSPARENT)
    }


    /**
     * This is an inner class so its click handler can read geofences, set selectedPosition and
     * call notifyDataSetChanged on the adapter.
     */
    inner class GeofenceRecyclerViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        @BindView(R.id.geofence_name)
        lateinit var geofenceName: TextView

        @BindView(R.id.date)
        lateinit var date: TextView

        init {
            // The lateinit views stay uninitialised until this binding runs, so it must happen
            // before bindGeofence is called.
            ButterKnife.bind(this, itemView)
            itemView.setOnClickListener(this)
        }

        fun bindGeofence(geofence: Geofence) {
            geofenceName.text = geofence.name
            // updatedAt is read as epoch milliseconds and must not be null, or the !! throws while
            // the row is bound.
            date.text = DateFormats.DATE_FORMAT.format(Date(geofence.updatedAt!!))
        }

        override fun onClick(view: View) {
            // adapterPosition is NO_POSITION while the holder has no bound row, so indexing the
            // list would throw.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                selectedPosition = adapterPosition
                onItemSelected.onItemSelected(geofences[adapterPosition], adapterPosition)
                // The old highlighted position is not kept, so a full refresh is the only way this
                // clears its colour.
                notifyDataSetChanged()
            }
        }
    }
}
