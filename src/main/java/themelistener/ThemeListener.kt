package themelistener

import com.lanlatix.alrivio.theme.data.ThemeInfo
import roomtheme.ThemeConfig

/**
 * Hears the theme manager: the room's theme list after each fetch, and the background the joined
 * room shows after it entered, its theme changed or expired.
 */
interface ThemeListener {
    fun onThemesUpdate(themes: List<ThemeInfo>)

    fun onRoomThemeUpdate(config: ThemeConfig)
}
