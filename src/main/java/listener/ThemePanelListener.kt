package listener

import com.lanlatix.alrivio.module.couple.data.ThemeInfo

/**
 * Hears the theme panel's cells: the add tile and a theme.
 */
interface ThemePanelListener {
    fun onAddThemeClick()

    fun onThemeClick(themeInfo: ThemeInfo)
}
