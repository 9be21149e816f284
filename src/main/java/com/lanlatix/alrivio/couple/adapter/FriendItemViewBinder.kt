/*
 * Binds one friend cell from the item's friend info: the avatar, the name, and a long press that
 * asks the listener to end the friendship, passing the friend's uid and intimacy id.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import couplebinding.CoupleFriendItemBinding
import couplelistener.CoupleActionListener
import couplemodel.FriendItem

/**
 * One friend cell; on one's own page a long press offers to end the friendship.
 */
class FriendItemViewBinder(private val listener: CoupleActionListener) :
    ItemViewDelegate<FriendItem, ViewBindingHolder<CoupleFriendItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<CoupleFriendItemBinding> {
        return ViewBindingHolder(CoupleFriendItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<CoupleFriendItemBinding>, item: FriendItem) {
        val friend = item.friendInfo
        holder.binding.ivAvatar.setImageUrl(friend.getDisplayAvatar())
        holder.binding.tvName.text = friend.name
        // The self check runs at press time, so a long press on another user's page asks nothing
        // of the listener.
        holder.binding.root.setOnLongClickListener {
            if (listener.isUserSelf()) {
                listener.onRelieveFriendClick(friend.uid, friend.intimacyId)
            }
            // Returns true even when nothing was done, so every long press is consumed and no
            // click follows it.
            true
        }
    }
}
