/*
 * Binds the media grid of a moment being written. Each item is either the add button or a picked
 * photo or video. Clicks go to the Listener: adding, previewing or removing by the row's current
 * position, so the owner of the list changes the data and refreshes the grid.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import databinding.MomentMediaItemBinding
import momentdata.MomentMediaItem

/**
 * A picked photo or video of the moment being written, with its remove button, or the add button.
 */
class MomentMediaBinder(private val listener: Listener) :
    ItemViewDelegate<MomentMediaItem, BaseViewHolder<MomentMediaItemBinding>>() {

    /**
     * Implemented by the screen that owns the picked media list; the positions are adapter
     * positions of this grid.
     */
    interface Listener {
        fun onItemRemoved(position: Int)

        fun onAddClicked()

        fun onPreviewClicked(position: Int)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MomentMediaItemBinding> =
        BaseViewHolder(MomentMediaItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<MomentMediaItemBinding>, item: MomentMediaItem) {
        val binding = holder.binding
        // The add button clears any image, since a recycled row may still show an earlier photo.
        if (item.isAddButton) {
            binding.ivMedia.setImageUrl(null)
            binding.ivAdd.visibility = View.VISIBLE
            binding.ivDelete.visibility = View.GONE
            binding.root.setOnClickListener { listener.onAddClicked() }
            // Returns early, so the add row keeps no preview or delete handling of its own.
            return
        }
        // The uri is preferred, and the path is used only when there is no uri.
        binding.ivMedia.setImageUrl(item.uri ?: item.path)
        binding.ivAdd.visibility = View.GONE
        binding.ivDelete.visibility = View.VISIBLE
        // The position is read at click time, not at bind time, so it stays right after removals
        // shift the rows; it can be RecyclerView.NO_POSITION (-1) while a row is being removed.
        binding.root.setOnClickListener { listener.onPreviewClicked(holder.bindingAdapterPosition) }
        binding.ivDelete.setOnClickListener { listener.onItemRemoved(holder.bindingAdapterPosition) }
    }
}
