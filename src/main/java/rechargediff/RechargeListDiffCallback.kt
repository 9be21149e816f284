package rechargediff

import androidx.recyclerview.widget.DiffUtil
import paydata.RechargeEmptyStateItem
import paydata.RechargeListItem
import paydata.RechargeProductItem

/**
 * Packages are the same row when their ids match; an empty state is the same row as one of its type.
 */
class RechargeListDiffCallback : DiffUtil.ItemCallback<RechargeListItem>() {
    override fun areItemsTheSame(oldItem: RechargeListItem, newItem: RechargeListItem): Boolean = when {
        oldItem is RechargeProductItem && newItem is RechargeProductItem -> oldItem.payItem.id == newItem.payItem.id
        oldItem is RechargeEmptyStateItem && newItem is RechargeEmptyStateItem -> oldItem.type == newItem.type
        else -> false
    }

    override fun areContentsTheSame(oldItem: RechargeListItem, newItem: RechargeListItem): Boolean = oldItem == newItem
}
