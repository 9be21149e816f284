/*
 * Draws a pie split into partitionCount equal wedges around the view centre, starting at twelve
 * o'clock and going clockwise, each filled with the next colour from colors. onSizeChanged sets
 * center; onDraw moves the canvas there, sizes a square from the width and calls drawPartition per
 * wedge, which caches each index's colour in colorCache until a new colors list clears it.
 */
package com.lanlatix.alrivio.commonui.widget.roulette.panel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class RoulettePanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var partitionCount: Int = 0

    var colors: List<Int> = defaultColors
        set(value) {
            field = value
            colorCache.clear()
        }

    private val paint = Paint()
    var center = Point(0, 0)

    private val bounds = RectF()

    // Colour assigned to each partition index, filled lazily from colors
    private val colorCache = mutableListOf<Int>()

    init {
        initPaint()
    }

    private fun initPaint() {
        paint.color = colors[0]
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.translate(center.x.toFloat(), center.y.toFloat())
        // Canvas angles start at three o'clock, so turning the canvas by -90 puts angle 0 at the
        // top.
        canvas.rotate(-90f)

        // The square uses width for both axes and is inset by padding, e.g. width 400 with padding
        // 10 on every side gives bounds from -190 to 190.
        val radius = width / 2
        bounds.set(
            (-radius).toFloat() + paddingLeft,
            (-radius).toFloat() + paddingTop,
            radius.toFloat() - paddingRight,
            radius.toFloat() - paddingBottom
        )

        // With no partitions, both the start angle and the sweep are 360, so one full disc in the
        // colour for index 0 is drawn.
        if (partitionCount == 0) {
            drawPartition(canvas, 0, getEachPartitionDegree())
        } else {
            var startDegree = 0f
            repeat(partitionCount) {
                drawPartition(canvas, it, startDegree)
                startDegree += getEachPartitionDegree()
            }
        }
    }

    private fun drawPartition(canvas: Canvas?, index: Int, startDegree: Float) {
        // A cache miss wraps round colors, so with three colours and five partitions, indices 0 to
        // 4 get colours 0, 1, 2, 0, 1.
        val color = if (index < colorCache.size) {
            colorCache[index]
        } else {
            val index = index.rem(colors.size)
            colors[index].also {
                colorCache.add(it)
            }
        }
        paint.color = color
        canvas?.drawArc(bounds, startDegree, getEachPartitionDegree(), true, paint)
    }

    fun getEachPartitionDegree(): Float {
        // Zero or negative counts give one full turn instead of a division by zero.
        if (partitionCount <= 0) {
            return 360f
        }
        return 360f / partitionCount
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        center.x = w / 2
        center.y = h / 2
    }

    companion object {

        private val defaultColors = listOf(
            Color.WHITE,
            Color.parseColor("#FFFFE2F4"),
            Color.parseColor("#FFFFF2F3")
        )
    }
}
