/*
 * Describes a gradient by start color, end color and angle.
 */
package app.couple

data class CoupleColor(
    val startColor: Int,
    val endColor: Int,
    val angle: Int
)
