/*
 * Binds the cell that unlocks a friend place. It inflates the row's view binding, and each bind
 * routes a tap anywhere on the row to the listener's unlock callback. No field of the item is
 * read.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import couplebinding.CoupleAddFriendItemBinding
import couplelistener.CoupleActionListener
import couplemodel.AddFriendItem

/**
 * The cell that unlocks one more friend place.
 */
class AddFriendItemViewBinder(private val listener: CoupleActionListener) :
    ItemViewDelegate<AddFriendItem, ViewBindingHolder<CoupleAddFriendItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<CoupleAddFriendItemBinding> {
        return ViewBindingHolder(CoupleAddFriendItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<CoupleAddFriendItemBinding>, item: AddFriendItem) {
        // Set again on every bind because holders are recycled; each new click listener replaces
        // the old one.
        holder.binding.root.setOnClickListener { listener.onUnlockFriendPositionClick() }
    }
}
