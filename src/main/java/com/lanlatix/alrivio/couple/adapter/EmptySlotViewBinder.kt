/*
 * Binds a free friend place. The item is not read; the row's only behaviour is what a tap does.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import couplebinding.CoupleEmptySlotItemBinding
import couplelistener.CoupleActionListener
import couplemodel.EmptySlotItem

/**
 * A free friend place; on one's own page a tap starts inviting a friend.
 */
class EmptySlotViewBinder(private val listener: CoupleActionListener) :
    ItemViewDelegate<EmptySlotItem, ViewBindingHolder<CoupleEmptySlotItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<CoupleEmptySlotItemBinding> {
        return ViewBindingHolder(CoupleEmptySlotItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<CoupleEmptySlotItemBinding>, item: EmptySlotItem) {
        // Whose page this is gets asked of the listener at tap time, not at bind time, so no
        // rebind is needed when that changes. On another user's page the tap does nothing.
        holder.binding.root.setOnClickListener {
            if (listener.isUserSelf()) {
                listener.onAddFriendClick()
            }
        }
    }
}
