/*
 * Binds each cell of the feedback photo row from a PhotoItem. An item with its callback flag set
 * becomes the add cell; any other item shows its picture. Taps go to the Listener: the add cell
 * asks for a picture, and a picture cell reports opens and deletes with the cell's adapter
 * position.
 */
package com.lanlatix.alrivio.setting.feedback

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import photo.PhotoItem

/**
 * Cells of the feedback photo row: the "+" cell asks for a picture, a picked picture opens its
 * preview on tap and is removed with its delete mark.
 */
class ApplyPhotoAdapter(private val listener: Listener) :
    ItemViewDelegate<PhotoItem, ApplyPhotoAdapter.Holder>() {

    interface Listener {
        fun onDeletePhoto(position: Int)

        fun onAddPhoto()

        fun onPhotoClick(position: Int)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photo: ImageView = itemView.findViewById(R.id.iv_photo)
        val add: TextView = itemView.findViewById(R.id.tv_add)
        val delete: TextView = itemView.findViewById(R.id.tv_delete)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(inflater.inflate(R.layout.item_feedback_photo, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, item: PhotoItem) {
        // Holders are reused between cells, so each branch sets both marks' visibility and the
        // picture. Without this, a recycled cell could keep an old image or delete mark.
        if (item.callback) {
            holder.add.visibility = View.VISIBLE
            holder.delete.visibility = View.GONE
            holder.photo.setImageDrawable(null)
            holder.itemView.setOnClickListener { listener.onAddPhoto() }
            return
        }
        holder.add.visibility = View.GONE
        holder.delete.visibility = View.VISIBLE
        // A null uri clears the picture.
        holder.photo.setImageURI(item.uri?.let { Uri.parse(it) })
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // Taps are ignored on a cell that has no adapter position, such as one being removed
            // from the list.
            if (position != RecyclerView.NO_POSITION) listener.onPhotoClick(position)
        }
        holder.delete.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) listener.onDeletePhoto(position)
        }
    }
}
