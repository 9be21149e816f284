package relationlist

import androidx.recyclerview.widget.DiffUtil
import relationitem.RelationListItem
import relationitem.RelationUserItem

/**
 * Diffs the rows of a relation list: user rows are the same row for the same uid; with
 * [compareContents] a row whose data changed is redrawn.
 */
class ListItemStyle(private val compareContents: Boolean) : DiffUtil.ItemCallback<RelationListItem>() {

    override fun areItemsTheSame(oldItem: RelationListItem, newItem: RelationListItem): Boolean {
        if (oldItem is RelationUserItem && newItem is RelationUserItem) return oldItem.user.uid == newItem.user.uid
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: RelationListItem, newItem: RelationListItem): Boolean {
        return !compareContents || oldItem == newItem
    }
}
