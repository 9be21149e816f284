package momentlist

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import momentdata.MomentDetailItem
import momentdata.MomentListItem

/**
 * Rows are the same moment when their topic ids match; a row changed in place is redrawn by its
 * own notify, so the same object counts as unchanged.
 */
class MomentItemBinder : DiffUtil.ItemCallback<MomentListItem>() {

    override fun areItemsTheSame(oldItem: MomentListItem, newItem: MomentListItem): Boolean =
        if (oldItem is MomentDetailItem && newItem is MomentDetailItem) {
            oldItem.content.topicId == newItem.content.topicId
        } else {
            oldItem === newItem
        }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: MomentListItem, newItem: MomentListItem): Boolean = oldItem === newItem
}
