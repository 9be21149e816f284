/*
 * Renders GuardListUserInfo entries as avatar tiles. Each bind loads avatarUrl into the tile and
 * points its click at the SupportersClickListener with that supporter's uid.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.couple.data.GuardListUserInfo
import couplebinding.SupportersItemBinding
import couplelistener.SupportersClickListener

/**
 * One supporter's avatar; a tap opens the supporter's profile.
 */
class SupportersItemBinder(private val listener: SupportersClickListener) :
    ItemViewDelegate<GuardListUserInfo, ViewBindingHolder<SupportersItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<SupportersItemBinding> {
        return ViewBindingHolder(SupportersItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<SupportersItemBinding>, item: GuardListUserInfo) {
        holder.binding.ivAvatar.setImageUrl(item.avatarUrl)
        // The listener is replaced on each bind, so a recycled tile reports the uid of the
        // supporter it now shows rather than the one it was created for.
        holder.binding.root.setOnClickListener { listener.onClickSupportersAvatar(item.uid) }
    }
}
