package lovehouse

/**
 * The "add a theme" tile that leads the love house theme grid.
 */
class AddThemeItem : LoveHouseTheme {

    override fun areContentsTheSame(newItem: LoveHouseTheme): Boolean = newItem is AddThemeItem
}
