/*
 * Debug view that draws a target. It draws a white disc as wide as the view, a dark 40dp disc, a
 * red 20dp centre dot and a dark outline ring, all in onDraw with one reused Paint.
 */
package com.lanlatix.frame.debug.circleview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt
import com.lanlatix.frame.util.DisplayUtils as DeviceScreen

class AimCircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0

) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint().apply { isAntiAlias = true }

    private fun drawCircles(canvas: Canvas, paint: Paint) {
        val centerX = width / 2f
        // centerY is taken from width too, so the target is centred only in a square view; a
        // taller view leaves empty space below it.
        val centerY = width / 2f

        paint.style = Paint.Style.FILL
        paint.color = "#FFFFFFFF".toColorInt()
        canvas.drawCircle(centerX, centerY, width / 2f, paint)

        paint.color = "#FF1B203E".toColorInt()
        // dpToPx gives the diameter, which is halved to get the radius.
        canvas.drawCircle(centerX, centerY, DeviceScreen.dpToPx(40f) / 2f, paint)

        paint.color = "#FFEB4746".toColorInt()
        canvas.drawCircle(centerX, centerY, DeviceScreen.dpToPx(20f) / 2f, paint)

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 4f
        paint.color = "#FF1B203E".toColorInt()
        // A stroke is centred on its path, so a 4px ring at radius width/2 - 2 stays inside the
        // bounds; for example, width 200 gives radius 98, with the ring reaching out to 100.
        canvas.drawCircle(centerX, centerY, (width / 2f) - 2, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawCircles(canvas, paint)
    }
}
