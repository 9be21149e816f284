package roomtheme

import com.lanlatix.alrivio.theme.data.DynamicThemeResourceType

/**
 * The background a room shows for its theme: the theme's resource address and, for a video, the
 * file it was downloaded to. An empty address means the default background.
 */
class ThemeConfig(
    val url: String? = null,
    var localPath: String? = null
) {
    /**
     * Read from the address's file extension; an image or an unknown file is UnKnow.
     */
    val resourceType: DynamicThemeResourceType
        get() = DynamicThemeResourceType.values().firstOrNull {
            it != DynamicThemeResourceType.UnKnow && url?.endsWith(".${it.suffix}", ignoreCase = true) == true
        } ?: DynamicThemeResourceType.UnKnow
}
