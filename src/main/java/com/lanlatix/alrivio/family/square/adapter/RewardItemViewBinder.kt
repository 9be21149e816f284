/*
 * Binds one reward of a rank tier. The image is loaded from the item's URL, and the amount is
 * shown as plain text.
 */
package com.lanlatix.alrivio.family.square.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.module.family.data.FamilyRewardInfo
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import databinding.ItemFamilyRewardBinding

/**
 * One reward of a rank tier: its picture and amount.
 */
class RewardItemViewBinder : ItemViewDelegate<FamilyRewardInfo, BaseViewHolder<ItemFamilyRewardBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemFamilyRewardBinding> =
        BaseViewHolder(ItemFamilyRewardBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<ItemFamilyRewardBinding>, item: FamilyRewardInfo) {
        // img is a URL, so the picture loads asynchronously into the view.
        holder.binding.rewardIv.setImageUrl(item.img)
        // Shown as the value's plain toString, with no unit or grouping; an amount of 1000 reads
        // "1000".
        holder.binding.rewardValue.text = item.rewardValue.toString()
    }
}
