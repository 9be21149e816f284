package com.lanlatix.alrivio.gift.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import giftitem.GiftLimitTimeItem
import giftitem.GiftListItem
import giftitem.GiftNormalItem
import giftitem.GiftTitleItem

/**
 * Gift rows are the same row when they show the same gift, title rows when they title the same
 * activity; the pages redraw selection and combo changes themselves.
 */
class GiftItemDiffCallback : DiffUtil.ItemCallback<GiftListItem>() {

    override fun areItemsTheSame(oldItem: GiftListItem, newItem: GiftListItem): Boolean {
        return when {
            oldItem is GiftNormalItem && newItem is GiftNormalItem -> oldItem.giftInfo.id == newItem.giftInfo.id
            oldItem is GiftLimitTimeItem && newItem is GiftLimitTimeItem -> oldItem.giftInfo.id == newItem.giftInfo.id
            oldItem is GiftTitleItem && newItem is GiftTitleItem -> oldItem.activityId == newItem.activityId
            else -> oldItem == newItem
        }
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: GiftListItem, newItem: GiftListItem): Boolean = oldItem == newItem
}
