/*
 * Binds one blessing-gift row from the item's gift: its icon, the sender's name, and a label that
 * joins the reward name with the count.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.couple.databinding.LoveHouseBlessGiftItemBinding
import model.BlessGiftItem

/**
 * A gift sent to bless the couple: who sent it, the gift and its count.
 */
class BlessGiftItemBinder : ItemViewDelegate<BlessGiftItem, ViewBindingHolder<LoveHouseBlessGiftItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<LoveHouseBlessGiftItemBinding> {
        return ViewBindingHolder(LoveHouseBlessGiftItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<LoveHouseBlessGiftItemBinding>, item: BlessGiftItem) {
        holder.binding.ivGift.setImageUrl(item.gift.giftIcon)
        holder.binding.tvSendName.text = item.gift.sendName
        // The label is the reward name, a space, then x and the count; for example, reward name
        // Rose with num 3 shows "Rose x3".
        holder.binding.tvGift.text = "${item.gift.getRewardName()} x${item.gift.num}"
    }
}
