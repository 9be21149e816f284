/*
 * Describes where a theme's static or dynamic resource lives and derives its display type from
 * which URLs are present. The dynamic URL outranks the static one, and its file suffix picks the
 * resource type. Decoration info is parsed from the private extra-config JSON on every read.
 */
package com.lanlatix.alrivio.module.theme.data

class ThemeResource(
    val staticResourceUrl: String? = null,
    val dynamicResourceUrl: String? = null,
    var savePath: String? = null,
    private var themeExtraConfigInfo: String? = null
) {

    val displayThemeType: DisplayThemeType
        get() {
            return when {
                // Checked first, so with both URLs set the result is Dynamic; both null or empty
                // gives Default.
                !dynamicResourceUrl.isNullOrEmpty() -> DisplayThemeType.Dynamic
                !staticResourceUrl.isNullOrEmpty() -> DisplayThemeType.Static
                else -> DisplayThemeType.Default
            }
        }

    val dynamicResourceType: DynamicThemeResourceType
        get() {
            return when {
                // Suffix match is case-sensitive, so "a.SVGA" gives UnKnow, as does a null URL.
                dynamicResourceUrl?.endsWith(".svga") == true -> DynamicThemeResourceType.SVGA
                dynamicResourceUrl?.endsWith(".mp4") == true -> DynamicThemeResourceType.MP4
                else -> DynamicThemeResourceType.UnKnow
            }
        }

    val roomDecorateInfo: RoomDecorateInfo?
        get() = ThemeExtraConfigInfo.parse(themeExtraConfigInfo)?.roomDecorateInfo

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality and hash cover the two URLs and savePath only; themeExtraConfigInfo is ignored.
        if (javaClass != other?.javaClass) return false

        other as ThemeResource

        if (staticResourceUrl != other.staticResourceUrl) return false
        if (dynamicResourceUrl != other.dynamicResourceUrl) return false
        if (savePath != other.savePath) return false

        return true
    }

    override fun hashCode(): Int {
        var result = staticResourceUrl?.hashCode() ?: 0
        result = 31 * result + (dynamicResourceUrl?.hashCode() ?: 0)
        result = 31 * result + (savePath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ThemeResource(staticResourceUrl=$staticResourceUrl, dynamicResourceUrl=$dynamicResourceUrl, savePath=$savePath, themeExtraConfigInfo=$themeExtraConfigInfo)"
    }
}
