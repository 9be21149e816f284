/*
 * Draws a pill-shaped progress bar: a full-width rounded track, then a rounded fill whose length
 * is the progress share of the width. The fill grows from the right edge in right-to-left layouts.
 * Both setters store their state and invalidate, and onDraw reads that state on the next frame.
 */
package com.lanlatix.alrivio.room.game.rocket

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The rocket entrance's bar: the track in its background colour, filled from the start to the
 * progress (0 to 100) in its progress colour.
 */
class RoomRocketProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Dark gray and green are used until setBarColor replaces them.
     */
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GREEN }
    /**
     * One rectangle is reused for both shapes on every draw, so onDraw allocates nothing.
     */
    private val rect = RectF()
    private var progress = 0

    fun setBarColor(bgColor: Int, progressColor: Int) {
        trackPaint.color = bgColor
        barPaint.color = progressColor
        invalidate()
    }

    fun setProgress(progress: Int) {
        // Clamped so the fill never goes past either end; for example, 130 becomes 100 and -5
        // becomes 0.
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A corner radius of half the height gives round ends on both the track and the fill.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        // For example, with a width of 200 and progress 30, the fill ends at 60. At progress 0 the
        // fill rectangle is empty.
        val end = width * progress / 100f
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            // Mirrors the fill. In the 200-wide example it spans 140 to 200.
            rect.set(width - end, 0f, width.toFloat(), height.toFloat())
        } else {
            rect.set(0f, 0f, end, height.toFloat())
        }
        canvas.drawRoundRect(rect, radius, radius, barPaint)
    }
}
