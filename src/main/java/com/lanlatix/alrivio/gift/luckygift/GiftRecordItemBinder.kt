/*
 * Turns each lucky gift reward record into one row of a multi-type list: a holder's view binding
 * is inflated once, and each bind fills the gift picture, the multiple, the formatted time and the
 * reward amount from the record.
 */
package com.lanlatix.alrivio.gift.luckygift

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.util.formatDateTime
import com.lanlatix.alrivio.R
import app.gift.LuckyGiftRewardRecord as GiftRecordItem
import databinding.LuckyGiftRecordItemBinding

/**
 * One lucky gift reward of the user: the gift, when it was won, the multiple and the coins.
 */
class GiftRecordItemBinder : BaseItemBinder<GiftRecordItem, BaseViewHolder<LuckyGiftRecordItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<LuckyGiftRecordItemBinding> {
        // Inflates against the parent so its layout params apply, but does not attach, since the
        // list adds the row itself.
        return BaseViewHolder(LuckyGiftRecordItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<LuckyGiftRecordItemBinding>, item: GiftRecordItem) {
        holder.binding.ivGift.setImageUrl(item.giftIcon)
        holder.binding.tvTimes.text = ResourceUtils.getString(R.string.common_times, item.times)
        holder.binding.tvTime.text = item.createTime.formatDateTime()
        holder.binding.tvReward.text = item.rewardAmount.toString()
    }
}
