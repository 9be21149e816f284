package binder

import androidx.recyclerview.widget.DiffUtil
import item.BackpackListItem
import item.PackageItem

/**
 * Backpack items are the same row when their ids match; other rows when they are equal.
 */
class BackpackDiffCallback : DiffUtil.ItemCallback<BackpackListItem>() {
    override fun areItemsTheSame(oldItem: BackpackListItem, newItem: BackpackListItem): Boolean {
        if (oldItem is PackageItem && newItem is PackageItem) return oldItem.info.id == newItem.info.id
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: BackpackListItem, newItem: BackpackListItem): Boolean = oldItem == newItem
}
