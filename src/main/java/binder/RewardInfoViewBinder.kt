/*
 * Inflates a reward row and on bind fills it with the reward's picture URL, its name, and an
 * amount that shows either days or a count.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.game.databinding.ItemRewardInfoBinding
import com.lanlatix.alrivio.module.game.rocket.RewardInfo

/**
 * One reward: its picture, its name and how many (or for how many days).
 */
class RewardInfoViewBinder : ItemViewDelegate<RewardInfo, ViewBindingHolder<ItemRewardInfoBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemRewardInfoBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemRewardInfoBinding>, item: RewardInfo) {
        with(holder.binding) {
            rewardIv.setImageUrl(item.url)
            nameTv.text = item.name
            // A positive duration wins over num: duration 7 shows 7d, while duration 0 with num 3
            // shows x3.
            numTv.text = if (item.duration > 0) "${item.duration}d" else "x${item.num}"
        }
    }
}
