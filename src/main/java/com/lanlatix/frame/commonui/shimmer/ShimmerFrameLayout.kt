/*
 * Sweeps a band of colour across the children while an animator runs. startShimmer builds a
 * looping ValueAnimator from the current Shimmer; each frame its value becomes progress in 0..1,
 * and the view redraws. dispatchDraw draws the children first, then paints the whole view with a
 * LinearGradient whose band position comes from progress. stopShimmer and detaching cancel the
 * animator, and dispatchDraw adds no band while there is none.
 */
package com.lanlatix.frame.commonui.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Draws its children and sweeps a [Shimmer] highlight over them while started.
 */
class ShimmerFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var shimmer: Shimmer? = null
    private var animator: ValueAnimator? = null
    private var progress = 0f

    init {
        setWillNotDraw(false)
    }

    /**
     * Takes [shimmer] for the next sweeps; a running sweep restarts with it.
     */
    fun setShimmer(shimmer: Shimmer) {
        // Remembers whether a sweep was running, so the new shimmer starts on its own only in that
        // case.
        val running = animator?.isStarted == true
        stopShimmer()
        this.shimmer = shimmer
        if (running) startShimmer()
    }

    fun startShimmer() {
        val shimmer = shimmer ?: return
        if (animator?.isStarted == true) return
        // The sweep takes the first part of each cycle; the rest of it is the rest between sweeps.
        val cycle = shimmer.duration + shimmer.repeatDelay
        // Example: duration 1000 and repeatDelay 500 give a 1500 ms cycle and sweepShare 0.667, so
        // an animated value of 0.5 gives progress 0.75, and every value from 0.667 up gives 1,
        // which holds the band past the end for the rest.
        val sweepShare = shimmer.duration.toFloat() / cycle
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = cycle
            repeatCount = ValueAnimator.INFINITE
            // In reverse mode the animator runs 1 to 0 on every other cycle, so that pass rests
            // first and then sweeps back.
            repeatMode = if (shimmer.repeatMode == Shimmer.REPEAT_REVERSE) ValueAnimator.REVERSE else ValueAnimator.RESTART
            addUpdateListener {
                progress = ((it.animatedValue as Float) / sweepShare).coerceAtMost(1f)
                invalidate()
            }
            start()
        }
    }

    fun stopShimmer() {
        animator?.cancel()
        animator = null
        progress = 0f
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val shimmer = shimmer ?: return
        // With no animator the shimmer is stopped and only the children show; a zero size has
        // nothing to draw on.
        if (animator == null || width == 0 || height == 0) return
        val vertical = shimmer.direction == Shimmer.DIRECTION_TOP_TO_BOTTOM || shimmer.direction == Shimmer.DIRECTION_BOTTOM_TO_TOP
        val size = if (vertical) height else width
        // Example: width 400, intensity 0.2 and fadeWidth 0.5 give a band of 400 * 1.2 = 480 px;
        // the floor of 1 keeps the division in fade finite.
        val band = (size * (shimmer.intensity + 2 * shimmer.fadeWidth)).coerceAtLeast(1f)
        val reversed = shimmer.direction == Shimmer.DIRECTION_RIGHT_TO_LEFT || shimmer.direction == Shimmer.DIRECTION_BOTTOM_TO_TOP
        // Progress 0 puts the band wholly before the view (-band) and 1 wholly past it (size);
        // with 400 and 480, progress 0.5 gives 0.5 * 880 - 480 = -40.
        val travel = (if (reversed) 1f - progress else progress) * (size + band) - band
        // With those numbers fade is 200 / 480 = 0.417, so stops 0, 0.417, 0.583, 1 leave a
        // full-strength middle of 80 px, which is intensity times size.
        val fade = shimmer.fadeWidth * size / band
        val colors = intArrayOf(shimmer.baseColor, shimmer.highlightColor, shimmer.highlightColor, shimmer.baseColor)
        val stops = floatArrayOf(0f, fade, 1f - fade, 1f)
        paint.shader = if (vertical) {
            LinearGradient(0f, travel, 0f, travel + band, colors, stops, Shader.TileMode.CLAMP)
        } else {
            LinearGradient(travel, 0f, travel + band, 0f, colors, stops, Shader.TileMode.CLAMP)
        }
        // CLAMP repeats the end colours outside the band, so the rest of the view gets baseColor.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    /**
     * Only the animator is dropped; the shimmer stays set, and startShimmer must be called again
     * for the sweep to return.
     */
    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }
}
