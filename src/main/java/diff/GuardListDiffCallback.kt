/*
 * Lets DiffUtil match supporter rows by uid and redraw a matched row only when the items differ by
 * equals. A changed field of the same supporter is therefore animated as a change rather than a
 * remove and insert.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.alrivio.couple.data.GuardListUserInfo

/**
 * Supporters are the same item for the same uid.
 */
class GuardListDiffCallback : DiffUtil.ItemCallback<GuardListUserInfo>() {
    override fun areItemsTheSame(oldItem: GuardListUserInfo, newItem: GuardListUserInfo): Boolean = oldItem.uid == newItem.uid

    override fun areContentsTheSame(oldItem: GuardListUserInfo, newItem: GuardListUserInfo): Boolean = oldItem == newItem
}
