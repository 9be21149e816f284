/*
 * Paints its whole bounds as one solid rectangle, with the colour, alpha and colour filter all
 * held on a single Paint.
 */
package app.svga

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Fills its bounds with one colour; used as an overlay marker on animation views.
 */
class TextDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Each setter changes the shared Paint and then calls invalidateSelf so the next draw uses the
     * new value.
     */
    fun setBackgroundColor(color: Int) {
        paint.color = color
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Reported as translucent whatever colour is set, so callers never treat it as hiding what
     * lies beneath.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
