package themelistener

import com.lanlatix.alrivio.theme.data.ThemeInfo

/**
 * Taps in the room theme grid: the add tile, a theme, its delete button and its preview button.
 */
interface ThemeClickListener {
    fun onAddThemeClick()

    fun onThemeClick(themeInfo: ThemeInfo)

    fun onDeleteThemeClick(themeInfo: ThemeInfo)

    fun onThemePreviewClick(themeInfo: ThemeInfo)
}
