/*
 * Draws red rectangles for the stored borders on top of whatever the base View draws. The style is
 * fixed once, when the view is built, from the fill attribute: either solid fill or a dashed
 * 4-pixel outline. setBorder swaps in at most one border and calls invalidate, so the next onDraw
 * paints only that border.
 */
package com.lanlatix.frame.debug.layoutborder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.lanlatix.frame.debug.R
import v1.BorderInfo

class LayoutBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * debug绘图
     */
    private val paint: Paint = Paint()

    /**
     * 边框
     */
    private val borders = mutableListOf<BorderInfo>()

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LayoutBorderView)
        val isFill = ta.getBoolean(R.styleable.LayoutBorderView_fill, false)
        if (isFill) {
            paint.style = Paint.Style.FILL
            paint.color = Color.RED

        } else {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 4F
            // Dash pattern of 4 pixels drawn and then 4 pixels skipped, starting at phase 0.
            paint.pathEffect = DashPathEffect(floatArrayOf(4F, 4F), 0F)
            paint.color = Color.RED
        }

        // Recycling only after both attributes are read returns the TypedArray to the system pool.
        ta.recycle()
    }

    fun setBorder(border: BorderInfo?) {
        // Clearing first keeps the list at zero or one entries, and a null argument just removes
        // the border.
        borders.clear()
        border?.let {
            borders.add(it)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        borders.forEach {

            if (paint.style == Paint.Style.FILL) {
                // Only fill mode uses the border's alpha, scaled by 255, so a value of 1 gives the
                // fully opaque 255.
                paint.alpha = it.alpha() * 255
            }

            val bounds = it.bounds()
            canvas.drawRect(bounds, paint)

        }
    }
}
