package themeitem

/**
 * The "add a theme" tile that leads the room theme grid.
 */
class AddThemeItem : ThemeItem {

    override fun areItemsTheSame(newItem: ThemeItem): Boolean = newItem is AddThemeItem

    override fun areContentsTheSame(newItem: ThemeItem): Boolean = newItem is AddThemeItem
}
