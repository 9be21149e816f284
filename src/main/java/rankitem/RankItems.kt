package rankitem

import androidx.recyclerview.widget.DiffUtil
import rankdata.CoupleRankGroup
import rankdata.RankListItem

/**
 * The head of a couple board: its first couples, null before the board has loaded.
 */
data class TopRankItem(val list: List<CoupleRankGroup>?) : RankListItem() {
    override fun isSameItem(other: RankListItem): Boolean = other is TopRankItem
}

/**
 * A couple below the head of a couple board.
 */
data class CoupleRankItem(val rank: CoupleRankGroup) : RankListItem() {
    override fun isSameItem(other: RankListItem): Boolean =
        other is CoupleRankItem && other.rank.uids == rank.uids
}

/**
 * Rows of a rank page are the same row when [RankListItem.isSameItem] says so, and unchanged when
 * they are equal.
 */
class CoupleRankDiffCallback : DiffUtil.ItemCallback<RankListItem>() {
    override fun areItemsTheSame(oldItem: RankListItem, newItem: RankListItem): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem.isSameItem(newItem)

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: RankListItem, newItem: RankListItem): Boolean =
        oldItem == newItem
}
