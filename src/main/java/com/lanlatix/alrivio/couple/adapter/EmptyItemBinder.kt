/*
 * Fills a plain text row with the common list-empty string. The RoomListUserBannersItem it is
 * given is never read.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.couple.databinding.LoveHouseTextItemBinding
import listitem.RoomListUserBannersItem

/**
 * The row shown when the love house has no candidate to list.
 */
class EmptyItemBinder : ItemViewDelegate<RoomListUserBannersItem, ViewBindingHolder<LoveHouseTextItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<LoveHouseTextItemBinding> {
        return ViewBindingHolder(LoveHouseTextItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<LoveHouseTextItemBinding>, item: RoomListUserBannersItem) {
        // The string is read through ResourceUtils on every bind, and it comes from the app's R
        // class, not this module's.
        holder.binding.tvText.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_list_empty)
    }
}
