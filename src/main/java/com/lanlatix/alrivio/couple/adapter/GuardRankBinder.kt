/*
 * Binds a guard-list row from GuardListUserInfo. Rank and score are shown as their plain toString
 * text, and avatar and name as given. A tap on the avatar passes the user's uid to the listener.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.couple.data.GuardListUserInfo
import com.lanlatix.alrivio.couple.databinding.GuardRankItemBinding
import listener.GuardOperateListener

/**
 * A guardian below the top three: rank, avatar, name and points; the avatar opens the profile.
 */
class GuardRankBinder(
    private val listener: GuardOperateListener
) : ItemViewDelegate<GuardListUserInfo, ViewBindingHolder<GuardRankItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<GuardRankItemBinding> {
        return ViewBindingHolder(GuardRankItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<GuardRankItemBinding>, item: GuardListUserInfo) {
        // Shown as the value's toString, with no formatting, grouping or ordinal suffix added
        // here.
        holder.binding.tvRank.text = item.rank.toString()
        holder.binding.ivAvatar.setImageUrl(item.avatarUrl)
        holder.binding.tvName.text = item.name
        holder.binding.tvValue.text = item.score.toString()
        // Only the avatar opens the profile; a tap anywhere else on the row does nothing here.
        holder.binding.ivAvatar.setOnClickListener { listener.onOpenProfile(item.uid) }
    }
}
