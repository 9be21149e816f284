package diff

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.alrivio.profile.data.ProfileItem
import profileitem.ProfileHeaderItem

/**
 * Rows of the profile lists are the same row when they are of one kind and equal. The head is one
 * item that the profile view model fills in place between its posts, so it never counts as unchanged.
 */
class ProfileItemDiffCallback : DiffUtil.ItemCallback<ProfileItem>() {

    override fun areItemsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean {
        return oldItem.javaClass == newItem.javaClass &&
            (oldItem is ProfileHeaderItem || oldItem == newItem)
    }

    override fun areContentsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean {
        return oldItem !is ProfileHeaderItem && oldItem == newItem
    }
}
