package roomtheme

import com.lanlatix.alrivio.theme.data.DisplayThemeType
import com.lanlatix.alrivio.theme.data.DynamicThemeResourceType
import com.lanlatix.alrivio.theme.data.RoomDecorateInfo

/**
 * The background a room shows for its theme: the theme's image, its animation or video if it has
 * one, and the file a video was downloaded to. Neither address means the default background.
 */
class ThemeConfig(
    val staticUrl: String? = null,
    val url: String? = null,
    var localPath: String? = null
) {
    /**
     * The seat decorations of the theme (owner seat, super mic, each mic seat), from its extra
     * config; null for a theme without one.
     */
    var decorateInfo: RoomDecorateInfo? = null

    /**
     * Read from the animation's or video's file extension; UnKnow without one.
     */
    val resourceType: DynamicThemeResourceType
        get() = DynamicThemeResourceType.values().firstOrNull {
            it != DynamicThemeResourceType.UnKnow && url?.endsWith(".${it.suffix}", ignoreCase = true) == true
        } ?: DynamicThemeResourceType.UnKnow

    val displayType: DisplayThemeType
        get() = when {
            !url.isNullOrEmpty() -> DisplayThemeType.Dynamic
            !staticUrl.isNullOrEmpty() -> DisplayThemeType.Static
            else -> DisplayThemeType.Default
        }
}
