/*
 * Draws the span's drawable at x with its centre on the middle of the font's ascent-to-descent box
 * around baseline y.
 */
package com.lanlatix.frame.commonui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * Draws a drawable in a line of text, centred on the text's height.
 */
class DrawableSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        canvas.save()
        val fm = paint.fontMetricsInt
        // Example: ascent -30, descent 8 and a drawable 20 tall give transY = y - 11 - 10 = y -
        // 21.
        val transY = y + (fm.descent + fm.ascent) / 2 - d.bounds.height() / 2
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
