/*
 * Binds each upload item to one layout that holds both an add section and a photo section, showing
 * only one of them. Taps on the add section, the delete icon and the photo are forwarded to the
 * UploadItemListener given at construction.
 */
package com.lanlatix.alrivio.commonui.widget.upload

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.UploadFileItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate

class UploadFileItemDelegate constructor(
    val callback: UploadItemListener
) : ItemViewDelegate<UploadFileItem, ViewBindingHolder<UploadFileItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBindingHolder<UploadFileItemBinding> {
        val binding = UploadFileItemBinding.inflate(inflater, parent, false)
        return ViewBindingHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewBindingHolder<UploadFileItemBinding>,
        item: UploadFileItem
    ) {
        // Both branches set both visibilities, because a recycled holder may arrive still showing
        // the other section.
        if (item.addBtn) {
            holder.binding.clAdd.visibility = View.VISIBLE
            holder.binding.clPhoto.visibility = View.GONE
            holder.binding.clAdd.setOnClickListener { callback.onAddClicked() }
        } else {
            holder.binding.clAdd.visibility = View.GONE
            holder.binding.clPhoto.visibility = View.VISIBLE
            holder.binding.photoImage.setImageUrl(item.uri)
            holder.binding.deleteIcon.setOnClickListener {
                // Passes the bound item itself, so removal does not depend on the item's current
                // position.
                callback.removeItem(item)
            }
            holder.binding.photoImage.setOnClickListener {
                // The position is read when the tap happens rather than at bind time, so it
                // reflects any items added or removed since binding.
                callback.onItemClicked(holder.bindingAdapterPosition)
            }
        }
    }
}
