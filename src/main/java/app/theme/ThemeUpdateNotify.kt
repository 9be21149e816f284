/*
 * Value pairing a room id with nullable theme image, resource and config strings.
 */
package app.theme

data class ThemeUpdateNotify(
    val roomId: Long,
    val themeImg: String?,
    val dynamicResourceUrl: String?,
    val themeExtraConfigInfo: String?,
)
