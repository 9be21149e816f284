package com.lanlatix.frame.commonui.shimmer

import android.graphics.Color

/**
 * How a [ShimmerFrameLayout] sweeps its highlight: a band of [highlightColor], [intensity] wide at
 * full strength and fading over [fadeWidth] on each side (both parts of the view's size), moving in
 * [direction] over [duration] ms, then resting [repeatDelay] ms before the next sweep.
 */
class Shimmer private constructor(builder: ColorHighlightBuilder) {
    val baseAlpha: Float = builder.baseAlpha
    val direction: Int = builder.direction
    val highlightColor: Int = builder.highlightColor
    val repeatMode: Int = builder.repeatMode
    val intensity: Float = builder.intensity
    val duration: Long = builder.duration
    val repeatDelay: Long = builder.repeatDelay
    val fadeWidth: Float = builder.fadeWidth

    /**
     * The colour outside the band: the highlight at [baseAlpha] of its own alpha.
     */
    val baseColor: Int
        get() = Color.argb((Color.alpha(highlightColor) * baseAlpha).toInt(), Color.red(highlightColor),
            Color.green(highlightColor), Color.blue(highlightColor))

    class ColorHighlightBuilder {
        internal var baseAlpha = 0f
        internal var direction = DIRECTION_LEFT_TO_RIGHT
        internal var highlightColor = Color.WHITE
        internal var repeatMode = REPEAT_RESTART
        internal var intensity = 0f
        internal var duration = 1000L
        internal var repeatDelay = 0L
        internal var fadeWidth = 0.5f

        fun setBaseAlpha(alpha: Float) = apply { baseAlpha = alpha.coerceIn(0f, 1f) }

        fun setDirection(direction: Int) = apply { this.direction = direction }

        fun setHighlightColor(color: Int) = apply { highlightColor = color }

        /** [REPEAT_RESTART] sweeps the same way each time, [REPEAT_REVERSE] goes back and forth. */
        fun setRepeatMode(mode: Int) = apply { repeatMode = mode }

        fun setIntensity(intensity: Float) = apply { this.intensity = intensity.coerceIn(0f, 1f) }

        fun setDuration(millis: Long) = apply { duration = millis.coerceAtLeast(1L) }

        fun setRepeatDelay(millis: Long) = apply { repeatDelay = millis.coerceAtLeast(0L) }

        fun setFadeWidth(width: Float) = apply { fadeWidth = width.coerceIn(0f, 1f) }

        fun build(): Shimmer = Shimmer(this)
    }

    companion object {
        const val DIRECTION_LEFT_TO_RIGHT = 0
        const val DIRECTION_TOP_TO_BOTTOM = 1
        const val DIRECTION_RIGHT_TO_LEFT = 2
        const val DIRECTION_BOTTOM_TO_TOP = 3

        const val REPEAT_RESTART = 1
        const val REPEAT_REVERSE = 2
    }
}
