package tg

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.alrivio.operation.supersupporter.data.RewardItem

/**
 * Rewards are the same item for the same resource type and id, and show the same when equal.
 */
class RewardItemDiffCallback : DiffUtil.ItemCallback<RewardItem>() {
    override fun areItemsTheSame(oldItem: RewardItem, newItem: RewardItem): Boolean =
        oldItem.rewardResourceType == newItem.rewardResourceType && oldItem.rewardResourceId == newItem.rewardResourceId

    override fun areContentsTheSame(oldItem: RewardItem, newItem: RewardItem): Boolean = oldItem == newItem
}
