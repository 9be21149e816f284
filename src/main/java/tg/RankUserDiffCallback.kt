package tg

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.alrivio.room.data.RedPacketRankRewardInfo

/**
 * Ranked users are the same item for the same uid, and show the same when equal.
 */
class RankUserDiffCallback : DiffUtil.ItemCallback<RedPacketRankRewardInfo>() {
    override fun areItemsTheSame(oldItem: RedPacketRankRewardInfo, newItem: RedPacketRankRewardInfo): Boolean =
        oldItem.uid == newItem.uid

    override fun areContentsTheSame(oldItem: RedPacketRankRewardInfo, newItem: RedPacketRankRewardInfo): Boolean =
        oldItem == newItem
}
