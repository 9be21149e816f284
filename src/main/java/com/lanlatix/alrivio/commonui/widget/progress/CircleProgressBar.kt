/*
 * Draws a ring progress indicator. onDraw fits an oval inside the padding, strokes the whole oval
 * as a faint track, then strokes an arc whose sweep is progress's share of 360 degrees. Every
 * property setter invalidates, so the next frame shows the change.
 */
package com.lanlatix.alrivio.commonui.widget.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Ring progress: a full background circle with the done part drawn clockwise from [startDegree].
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var max: Int = 100
        set(value) {
            field = value
            invalidate()
        }

    var progress: Int = 0
        set(value) {
            // Clamped when set; for example, 150 with max 100 stores 100, and -5 stores 0.
            field = value.coerceIn(0, max)
            invalidate()
        }

    /** Where the ring starts, in degrees clockwise from 3 o'clock; -90 is 12 o'clock. */
    var startDegree: Int = -90
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 3 dp in pixels, for example 9 px at density 3; both paints use this stroke width.
     */
    private val lineWidth = 3 * resources.displayMetrics.density

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = lineWidth
        // White at about 30% opacity, since 0x4D is 77 of 255; this is the track colour.
        color = 0x4DFFFFFF
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = lineWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }

    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // stroke inside the view.
        val inset = lineWidth / 2
        bounds.set(
            paddingLeft + inset,
            paddingTop + inset,
            width - paddingRight - inset,
            height - paddingBottom - inset
        )
        canvas.drawOval(bounds, backgroundPaint)
        // Draws no arc at zero progress, and this check also keeps the division below from running
        // when max is 0.
        if (max > 0 && progress > 0) {
            // The sweep is 360 times progress over max; for example, progress 25 of 100 gives a
            // 90-degree arc starting at startDegree.
            canvas.drawArc(bounds, startDegree.toFloat(), 360f * progress / max, false, progressPaint)
        }
    }
}
