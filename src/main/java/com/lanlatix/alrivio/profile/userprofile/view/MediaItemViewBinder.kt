/*
 * Binds the rows of the photo wall editor. Each MediaItem is either the add placeholder or a
 * photo, and clicks are passed to the Listener, which owns the list and decides what to do.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.profile.R
import com.lanlatix.frame.image.view.NetworkImageView
import photowall.MediaItem

/**
 * A photo of the wall being edited, with its remove button, or the add placeholder.
 */
class MediaItemViewBinder(private val listener: Listener) :
    ItemViewDelegate<MediaItem, MediaItemViewBinder.ViewHolder>() {

    interface Listener {
        fun onItemRemoved(index: Int)

        fun onAddPhotoClick()

        fun onPhotoClicked(position: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPhoto: NetworkImageView = itemView.findViewById(R.id.iv_photo)
        val ivAdd: View = itemView.findViewById(R.id.iv_add)
        val ivRemove: View = itemView.findViewById(R.id.iv_remove)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.profile_media_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MediaItem) {
        // A recycled holder may still show an earlier photo, so the placeholder clears the image
        // and swaps which overlay is visible before returning.
        if (item.isPlaceholder()) {
            holder.ivPhoto.setImageUrl(null)
            holder.ivAdd.visibility = View.VISIBLE
            holder.ivRemove.visibility = View.GONE
            holder.itemView.setOnClickListener { listener.onAddPhotoClick() }
            return
        }
        // The remote url is preferred; an item without one, such as a photo not yet uploaded,
        // falls back to its preview.
        holder.ivPhoto.setImageUrl(item.url() ?: item.previewUrl())
        holder.ivAdd.visibility = View.GONE
        holder.ivRemove.visibility = View.VISIBLE
        // The position is read when the click happens rather than when binding, so after items
        // above are removed the callback still gets the row's current index.
        holder.itemView.setOnClickListener { listener.onPhotoClicked(holder.bindingAdapterPosition) }
        holder.ivRemove.setOnClickListener { listener.onItemRemoved(holder.bindingAdapterPosition) }
    }
}
