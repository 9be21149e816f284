package com.lanlatix.alrivio.account.register.recommend

import androidx.recyclerview.widget.DiffUtil

/**
 * Items are the same user when their uids match; the row is redrawn when the user or the checked
 * state changed.
 */
class RecommendItemDiffCallback : DiffUtil.ItemCallback<RecommendItem>() {

    override fun areItemsTheSame(oldItem: RecommendItem, newItem: RecommendItem): Boolean =
        oldItem.user.uid == newItem.user.uid

    override fun areContentsTheSame(oldItem: RecommendItem, newItem: RecommendItem): Boolean =
        oldItem == newItem
}
