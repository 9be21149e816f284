/*
 * Acts as the multitype list's delegate for RedPacketRankRewardInfo rows. onCreateViewHolder gives
 * each holder its own inflated binding, and onBindViewHolder rewrites every view from one item on
 * each bind. No state is kept between binds, so a recycled row shows only what the latest item
 * sets.
 */
package bi

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.room.data.RedPacketRankRewardInfo
import databinding.WeddingRedPacketRankUserBinding

/**
 * One user below the top three of the wedding red packet: rank, avatar, name and the coins grabbed.
 */
class RankUserViewBinder : ItemViewDelegate<RedPacketRankRewardInfo, ViewBindingHolder<WeddingRedPacketRankUserBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<WeddingRedPacketRankUserBinding> {
        // attachToParent is false because the RecyclerView adds the row to the list itself.
        return ViewBindingHolder(WeddingRedPacketRankUserBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<WeddingRedPacketRankUserBinding>, item: RedPacketRankRewardInfo) {
        val binding = holder.binding
        binding.tvRank.text = item.rank.toString()
        binding.ivAvatar.setImageUrl(item.avatar)
        binding.tvName.text = item.name
        // coins passes through toInt() before it becomes the string's format argument, so the text
        // always gets a whole Int.
        binding.tvCoins.text = ResourceUtils.getString(R.string.room_wedding_reward_coins, item.coins.toInt())
    }
}
