package mp4effect

import effectcallback.AnimationCallback

/**
 * One effect file for an effect view to play: an .mp4 video or an .svga animation at [path] (a
 * local file or an http url), played [loopCount] more times after the first (-1 without end),
 * muted or not; [callback] hears its end, at the latest after [playTimeout] ms when that is above 0.
 */
data class EffectConfig(
    val path: String = "",
    val loopCount: Int = 0,
    val isMuted: Boolean = false,
    val callback: AnimationCallback? = null,
    val playTimeout: Long = 0L,
)
