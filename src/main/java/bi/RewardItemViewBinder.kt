/*
 * Acts as the multitype list's delegate for RewardItem rows: each holder inflates its own binding,
 * and every bind overwrites the picture, the name and the count. A recycled row therefore carries
 * nothing over from the item it showed before.
 */
package bi

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.operation.supersupporter.data.RewardItem
import databinding.WeddingRedPacketRewardItemBinding

/**
 * One reward of the wedding red packet: its picture, its name and how many.
 */
class RewardItemViewBinder : ItemViewDelegate<RewardItem, ViewBindingHolder<WeddingRedPacketRewardItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<WeddingRedPacketRewardItemBinding> {
        return ViewBindingHolder(WeddingRedPacketRewardItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<WeddingRedPacketRewardItemBinding>, item: RewardItem) {
        val binding = holder.binding
        binding.ivReward.setImageUrl(item.rewardResourceUrl)
        binding.tvRewardName.text = item.rewardResourceName
        // rewardNum is used when it is non-null and num only otherwise; for example, rewardNum
        // null with num 3 shows "x3".
        binding.tvRewardNum.text = "x${item.rewardNum ?: item.num}"
    }
}
