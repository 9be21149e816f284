package com.lanlatix.alrivio.family.detail.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.alrivio.family.data.FamilyTag

/**
 * A family's tags compared by their picture and when they were won.
 */
class FamilyTagBinder : DiffUtil.ItemCallback<FamilyTag>() {

    override fun areItemsTheSame(oldItem: FamilyTag, newItem: FamilyTag): Boolean =
        oldItem.url == newItem.url && oldItem.seasonId == newItem.seasonId && oldItem.month == newItem.month

    override fun areContentsTheSame(oldItem: FamilyTag, newItem: FamilyTag): Boolean = oldItem == newItem
}
