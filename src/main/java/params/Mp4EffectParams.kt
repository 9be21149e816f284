package params

/**
 * What an MP4 effect plays: the local [videoPath], an optional fixed size, how it loops (a
 * [loopTotal] of -1 loops without end) and whether it plays muted.
 */
data class Mp4EffectParams(
    val videoPath: String,
    val width: Int? = null,
    val height: Int? = null,
    val loopTotal: Int = 0,
    val isMute: Boolean = false,
)
