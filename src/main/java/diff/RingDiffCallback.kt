/*
 * Ring rows match by ring id and count as unchanged only when both the ring data and the checked
 * mark are equal. Any other row kind is compared by reference, so a rebuilt non-ring item is
 * treated as removed and re-added.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import listitem.ListItem
import ringitem.RingItem

/**
 * Diffs the ring list: rings by id, with their checked mark.
 */
class RingDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        if (oldItem is RingItem && newItem is RingItem) oldItem.ringInfo.id == newItem.ringInfo.id else oldItem === newItem

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        if (oldItem is RingItem && newItem is RingItem) oldItem.ringInfo == newItem.ringInfo && oldItem.isChecked == newItem.isChecked else oldItem === newItem
}
