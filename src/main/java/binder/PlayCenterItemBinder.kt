package binder

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.alrivio.module.room.data.DiffableItem

/**
 * Diffs list rows that are [DiffableItem]s: equal rows are the same row, and the row's own check
 * decides whether its content changed.
 */
class PlayCenterItemBinder : DiffUtil.ItemCallback<DiffableItem>() {

    override fun areItemsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean =
        oldItem.areContentsTheSame(newItem)
}
