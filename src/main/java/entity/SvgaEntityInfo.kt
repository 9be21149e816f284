package entity

/**
 * Size and timing of a parsed animation, as handed to controller listeners.
 */
data class SvgaEntityInfo(
    val width: Double,
    val height: Double,
    val frames: Int,
    val fps: Int
)
