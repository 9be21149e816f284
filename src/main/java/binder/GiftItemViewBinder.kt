/*
 * Acts as the delegate for GiftItemData rows of a level's reward list. It extends the multitype
 * ItemViewDelegate, which is imported under the BaseItemBinder alias, and each bind rewrites the
 * icon, the name and the count line from the item.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.level.data.GiftItemData
import com.lanlatix.alrivio.level.databinding.LevelRewardItemBinding

/**
 * A gift of a level's reward bag: its picture, name, count and days.
 */
class GiftItemViewBinder : BaseItemBinder<GiftItemData, GiftItemViewBinder.ViewHolder>() {

    class ViewHolder(binding: LevelRewardItemBinding) : BaseViewHolder<LevelRewardItemBinding>(binding)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(LevelRewardItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GiftItemData) {
        holder.binding.ivIcon.setImageUrl(item.icon)
        holder.binding.tvName.text = item.name
        // rewardNum and rewardDuration fill the string's two format arguments in that order, so
        // the resource has to take the count first and the days second.
        holder.binding.tvCount.text = ResourceUtils.getString(R.string.level_reward_count_days, item.rewardNum, item.rewardDuration)
    }
}
