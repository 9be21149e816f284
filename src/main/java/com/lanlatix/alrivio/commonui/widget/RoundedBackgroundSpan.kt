/*
 * Draws a text range over a rounded rectangle of the given color. getSize stores the text width
 * plus the radius on each side, and draw reuses that stored width, so draw relies on getSize
 * having run first for the same text.
 */
package com.lanlatix.alrivio.commonui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class RoundedBackgroundSpan(private val color: Int, private val radius: Int) : ReplacementSpan() {

    private var width = 0

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val color = paint.color
        paint.color = this.color
        paint.isAntiAlias = true
        val rect = RectF(x, y + paint.ascent(), x + width, y + paint.descent())
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        paint.color = color
        canvas.drawText(text, start, end, x + radius, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // For example, text 40 pixels wide with radius 6 gives a width of 52, and draw places the
        // text 6 pixels in.
        width = (paint.measureText(text, start, end) + (radius * 2)).toInt()
        return width
    }
}
