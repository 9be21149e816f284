package anchordata

/**
 * A colour or a two-colour gradient, as "#AARRGGBB" strings; a missing end colour means one plain
 * colour.
 */
data class ColorConfig(
    val startColor: String? = null,
    val endColor: String? = null,
)
