package diff

import androidx.recyclerview.widget.DiffUtil
import coupledata.InviteUserData

/**
 * Diffs the invite list: friends by uid, the other rows by their kind.
 */
class InviteUserDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is InviteUserData && newItem is InviteUserData) oldItem.user.uid == newItem.user.uid
        else oldItem.javaClass == newItem.javaClass

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is InviteUserData && newItem is InviteUserData) oldItem.user == newItem.user && oldItem.invited == newItem.invited
        else true
}
