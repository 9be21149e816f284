package diff

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.alrivio.module.couple.data.DiffItem

/**
 * Diffs the theme panel's cells by their own sameness rules.
 */
class ThemeDiffCallback : DiffUtil.ItemCallback<DiffItem>() {
    override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean = oldItem.areItemsTheSame(newItem)

    override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean = oldItem.areContentsTheSame(newItem)
}
