package diff

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.alrivio.module.operation.signinreward.data.DailySignInRewardsInfo

/**
 * Days of the sign-in grid are the same item by reward id; their contents by every field.
 */
class RewardsListDiffCallback : DiffUtil.ItemCallback<DailySignInRewardsInfo>() {
    override fun areItemsTheSame(oldItem: DailySignInRewardsInfo, newItem: DailySignInRewardsInfo): Boolean =
        oldItem.rewardId == newItem.rewardId

    override fun areContentsTheSame(oldItem: DailySignInRewardsInfo, newItem: DailySignInRewardsInfo): Boolean =
        oldItem.areContentsTheSame(newItem)
}
