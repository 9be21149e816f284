/*
 * DiffUtil item callback for RewardDetailData: items match through equals, and their contents
 * match when resource type, resource id, number and duration are all equal.
 */
package app.notify

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.alrivio.module.reward.data.RewardDetailData

/**
 * 实现基于 DiffUtil 的 RewardDetailData 差异对比。
 */
class RewardDetailDiffCallback : DiffUtil.ItemCallback<RewardDetailData>() {
    override fun areItemsTheSame(oldItem: RewardDetailData, newItem: RewardDetailData): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: RewardDetailData, newItem: RewardDetailData): Boolean {
        // Any field outside these four is ignored when DiffUtil decides whether a matched item
        // needs rebinding.
        return oldItem.rewardResourceType == newItem.rewardResourceType &&
                oldItem.rewardResourceId == newItem.rewardResourceId &&
                oldItem.rewardNum == newItem.rewardNum &&
                oldItem.rewardDuration == newItem.rewardDuration
    }
}
