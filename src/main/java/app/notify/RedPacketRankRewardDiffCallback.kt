/*
 * DiffUtil item callback for RedPacketRankRewardInfo lists: item identity uses full equals, while
 * content equality compares only rank and packageId.
 */
package app.notify

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.alrivio.module.room.data.RedPacketRankRewardInfo

class RedPacketRankRewardDiffCallback : DiffUtil.ItemCallback<RedPacketRankRewardInfo>() {
    override fun areContentsTheSame(oldItem: RedPacketRankRewardInfo, newItem: RedPacketRankRewardInfo): Boolean {
        // Fields other than rank and packageId are ignored here.
        return oldItem.rank == newItem.rank &&
                oldItem.packageId == newItem.packageId
    }

    override fun areItemsTheSame(oldItem: RedPacketRankRewardInfo, newItem: RedPacketRankRewardInfo): Boolean {
        return oldItem == newItem
    }
}
