/*
 * Lets a list adapter match reward rows by reward type and image, then redraw a matched row when
 * the rewards are unequal.
 */
package com.lanlatix.alrivio.family.square.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.alrivio.module.family.data.FamilyRewardInfo

/**
 * Rewards compared by their kind and picture.
 */
class RewardDiffCallback : DiffUtil.ItemCallback<FamilyRewardInfo>() {

    /**
     * Two rewards of the same type with different images count as separate rows.
     */
    override fun areItemsTheSame(oldItem: FamilyRewardInfo, newItem: FamilyRewardInfo): Boolean =
        oldItem.rewardType == newItem.rewardType && oldItem.img == newItem.img

    /**
     * Matched rows whose data differs, for example in amount, are redrawn in place.
     */
    override fun areContentsTheSame(oldItem: FamilyRewardInfo, newItem: FamilyRewardInfo): Boolean = oldItem == newItem
}
