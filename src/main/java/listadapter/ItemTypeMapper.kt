package listadapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import levelitem.LevelItem

/**
 * Diffs the level page's rows: the same row is one of the same class in an equal state.
 */
class ItemTypeMapper : DiffUtil.ItemCallback<LevelItem>() {

    override fun areItemsTheSame(oldItem: LevelItem, newItem: LevelItem): Boolean =
        oldItem::class == newItem::class && oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: LevelItem, newItem: LevelItem): Boolean = oldItem == newItem
}
