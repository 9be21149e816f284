/*
 * Each row is a single NetworkImageView, which serves as the holder's whole item view. Binding
 * only loads the item's url into it.
 */
package com.lanlatix.alrivio.profile.userprofile.view.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.profile.R
import com.lanlatix.frame.image.view.NetworkImageView
import items.MomentPhotoItem

/**
 * One photo of a profile's photo wall or moments strip.
 */
class MomentPhotoItemBinder : ItemViewDelegate<MomentPhotoItem, MomentPhotoItemBinder.ViewHolder>() {

    class ViewHolder(val ivPhoto: NetworkImageView) : RecyclerView.ViewHolder(ivPhoto)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        /**
         * The photo layout's root must itself be a NetworkImageView, or this cast throws when a
         * row is made.
         */
        return ViewHolder(inflater.inflate(R.layout.item_profile_photo, parent, false) as NetworkImageView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MomentPhotoItem) {
        holder.ivPhoto.setImageUrl(item.url)
    }
}
