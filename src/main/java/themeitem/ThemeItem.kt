package themeitem

/**
 * A tile of the room theme grid, as the grid's diffing compares it: the same tile by default when
 * equal, and its own rule for an unchanged look.
 */
interface ThemeItem {
    fun areItemsTheSame(newItem: ThemeItem): Boolean = this == newItem

    fun areContentsTheSame(newItem: ThemeItem): Boolean
}
