/*
 * Draws a rounded vertical bar that fills from the bottom by a fraction; setting the progress or
 * the colour triggers a redraw.
 */
package com.lanlatix.alrivio.game.rocket.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The rocket's energy bar: filled from the bottom up to [progress] (0 to 1) in its colour.
 */
class RocketEnergyProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.CYAN }
    private val bar = RectF()

    var progress: Float = 0f
        set(value) {
            // Out-of-range values clamp: 1.3 draws a full bar and -0.2 draws an empty one.
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = width / 2f
        // The top edge is height*(1-progress); with height 200 and progress 0.25, the bar spans
        // 150 to 200.
        bar.set(0f, height * (1 - progress), width.toFloat(), height.toFloat())
        canvas.drawRoundRect(bar, radius, radius, paint)
    }
}
