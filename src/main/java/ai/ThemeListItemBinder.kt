package ai

import androidx.recyclerview.widget.DiffUtil
import themeitem.ThemeItem

/**
 * Tells the room theme grid which tiles stay the same, by the tiles' own rules.
 */
class ThemeListItemBinder : DiffUtil.ItemCallback<ThemeItem>() {
    override fun areItemsTheSame(oldItem: ThemeItem, newItem: ThemeItem): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: ThemeItem, newItem: ThemeItem): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }
}
