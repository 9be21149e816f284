package partylist

import androidx.recyclerview.widget.DiffUtil
import listitem.ListItem
import partyitem.PartyActivityItem

/**
 * Tells party list rows apart: party cards by their party, other rows by identity.
 */
class PartySquareItemFactory : DiffUtil.ItemCallback<ListItem>() {

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        if (oldItem is PartyActivityItem && newItem is PartyActivityItem) oldItem.statusInfo.activityId == newItem.statusInfo.activityId else oldItem === newItem

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem === newItem
}
