/*
 * Binds the title row shown above an activity's gifts: the activity name and a period text built
 * from the activity's start and end times.
 */
package com.lanlatix.alrivio.gift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.util.formatDateTime
import com.lanlatix.alrivio.gift.R
import databinding.GiftTitleItemBinding
import giftitem.GiftTitleItem

/**
 * The title row of an activity's gifts: the activity's name and the period it runs in.
 */
class GiftTitleViewBinder : BaseItemBinder<GiftTitleItem, BaseViewHolder<GiftTitleItemBinding>>() {

    /**
     * The row is inflated unattached because the RecyclerView adds it.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<GiftTitleItemBinding> {
        return BaseViewHolder(GiftTitleItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<GiftTitleItemBinding>, item: GiftTitleItem) {
        holder.binding.tvName.text = item.name
        // The two times, each formatted by formatDateTime, fill the placeholders of the
        // gift_activity_period string in order, start first and end second.
        holder.binding.tvPeriod.text = ResourceUtils.getString(
            R.string.gift_activity_period,
            item.startTime.formatDateTime(),
            item.endTime.formatDateTime()
        )
    }
}
