/*
 * Shows the images picked for an issue report, followed by a trailing add tile.
 * ReportIssueActivityViewModel reads uris directly when it builds the upload, so the order of this
 * list is the upload order.
 */
package com.ixlevio.reportIssue.adapters

import android.graphics.BitmapFactory
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.faveotrack.R
import com.ixlevio.camera.navigation.events.CameraNavigationEvent
import com.ixlevio.util.view.hide
import com.ixlevio.util.view.show
import org.greenrobot.eventbus.EventBus

/**
 * The picked images, then an "add" tile that asks for the gallery.
 */
class IssueAttachmentsAdapter : RecyclerView.Adapter<IssueAttachmentsAdapter.AttachmentHolder>() {

    val uris = mutableListOf<Uri>()

    fun add(uri: Uri) {
        uris.add(uri)
        notifyDataSetChanged()
    }

    /**
     * One extra slot holds the add tile. With no images the count is 1 and position 0 is the tile;
     * with 2 images, positions 0 and 1 are images and position 2 is the tile.
     */
    override fun getItemCount() = uris.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AttachmentHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_attachment, parent, false))

    override fun onBindViewHolder(holder: AttachmentHolder, position: Int) {
        if (position == uris.size) {
            holder.image.hide()
            holder.add.show()
            // The tile doesn't open the gallery itself. It posts a CameraNavigationEvent on the
            // default EventBus for whichever subscriber handles it.
            holder.add.setOnClickListener { EventBus.getDefault().post(CameraNavigationEvent("open_gallery")) }
        } else {
            holder.add.hide()
            holder.image.show()
            val stream = holder.image.context.contentResolver.openInputStream(uris[position])
            // A null stream gives a null bitmap, which leaves the image empty. use closes the
            // stream once decoding ends.
            holder.image.setImageBitmap(stream?.use { BitmapFactory.decodeStream(it) })
        }
    }

    class AttachmentHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image = view.findViewById<ImageView>(R.id.iv_attachment)!!
        val add = view.findViewById<View>(R.id.tv_add_attachment)!!
    }
}
