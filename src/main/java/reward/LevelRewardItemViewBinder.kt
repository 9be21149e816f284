/*
 * Shows one RewardDetailData as a reward row. The picture loads from its resource URL, the name is
 * set as it is, and the count and the days are formatted together into one text.
 */
package reward

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.level.databinding.LevelRewardItemBinding
import com.lanlatix.alrivio.module.reward.data.RewardDetailData

/**
 * A reward a level-up gave: its picture, name, count and days.
 */
class LevelRewardItemViewBinder : BaseItemBinder<RewardDetailData, LevelRewardItemViewBinder.ViewHolder>() {

    /**
     * Adds nothing to BaseViewHolder beyond fixing its binding type.
     */
    class ViewHolder(binding: LevelRewardItemBinding) : BaseViewHolder<LevelRewardItemBinding>(binding)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(LevelRewardItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RewardDetailData) {
        holder.binding.ivIcon.setImageUrl(item.rewardResourceUrl)
        holder.binding.tvName.text = item.rewardResourceName
        // rewardNum and rewardDuration fill level_reward_count_days in that order, so the string's
        // placeholders must follow the same order.
        holder.binding.tvCount.text = ResourceUtils.getString(R.string.level_reward_count_days, item.rewardNum, item.rewardDuration)
    }
}
