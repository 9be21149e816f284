package resultui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import resultitem.MicGrabItem
import resultitem.MicGrabResultItem

/**
 * A result row is the same row while it is the same player's, and unchanged while the player's
 * result and the follow state are.
 */
class MicGrabItemDiffCallback : DiffUtil.ItemCallback<MicGrabItem>() {

    override fun areItemsTheSame(oldItem: MicGrabItem, newItem: MicGrabItem): Boolean {
        if (oldItem is MicGrabResultItem && newItem is MicGrabResultItem) return oldItem.data.playerId == newItem.data.playerId
        return oldItem === newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: MicGrabItem, newItem: MicGrabItem): Boolean {
        if (oldItem is MicGrabResultItem && newItem is MicGrabResultItem) {
            return oldItem.data.areContentsTheSame(newItem.data) && oldItem.followState == newItem.followState
        }
        return oldItem === newItem
    }
}
