package coupleui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import couplemodel.CoupleListItem

/**
 * Rows of the couple tab are the same when they are equal.
 */
class CoupleListDiffCallback : DiffUtil.ItemCallback<CoupleListItem>() {
    override fun areItemsTheSame(oldItem: CoupleListItem, newItem: CoupleListItem): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: CoupleListItem, newItem: CoupleListItem): Boolean = oldItem == newItem
}
