/*
 * Supplies the multitype adapter with a fixed row for InviteUserEmptyData items.
 * onCreateViewHolder inflates the row layout into a holder, and binding leaves that row untouched.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.couple.databinding.ItemInviteUserEmptyBinding
import coupledata.InviteUserEmptyData

/**
 * The invite list's row when there is no friend to show.
 */
class InviteUserEmptyViewBinder : ItemViewDelegate<InviteUserEmptyData, ViewBindingHolder<ItemInviteUserEmptyBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ItemInviteUserEmptyBinding> {
        // Inflating against parent without attaching gives the row layout params suited to the
        // list, while the list adds the view itself later.
        return ViewBindingHolder(ItemInviteUserEmptyBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemInviteUserEmptyBinding>, item: InviteUserEmptyData) {
    }
}
