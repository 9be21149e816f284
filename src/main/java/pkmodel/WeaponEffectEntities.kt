package pkmodel

import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * The weapon animations of a single PK: the left and right sides' weapons and the fire between
 * them; null where the file could not be parsed.
 */
data class WeaponEffectEntities(
    val first: SVGAVideoEntity?,
    val second: SVGAVideoEntity?,
    val center: SVGAVideoEntity?,
)
