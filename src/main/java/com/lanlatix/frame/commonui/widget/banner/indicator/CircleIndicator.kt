/*
 * Draws one dot per page from left to right, taking all sizes and colours from indicatorConfig.
 * The banner calls onPageChanged with the count and the selected page; that sets the visibility
 * and asks for a new measure and draw.
 */
package com.lanlatix.frame.commonui.widget.banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.max

/**
 * A row of dots, one a banner page, the current page's dot in the selected size and colour.
 */
class CircleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val indicatorConfig = IndicatorConfig()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pageCount = 0
    private var currentPosition = 0

    /** Shows [count] dots with the one at [position] selected; a single page shows none. */
    fun onPageChanged(count: Int, position: Int) {
        pageCount = count
        currentPosition = position
        // Zero or one page hides the row, and GONE frees its space too.
        visibility = if (count > 1) VISIBLE else GONE
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val c = indicatorConfig
        // The size specs are ignored. Example: 4 pages, normal 5, space 5 and selected 7 give 3 *
        // (5 + 5) + 7 = 37 px.
        val width = if (pageCount == 0) 0 else
            (pageCount - 1) * (c.normalWidthPx + c.spacePx) + c.selectedWidthPx
        // Tall enough for the larger of the two diameters, and each dot is centred on that height.
        setMeasuredDimension(width, max(c.normalWidthPx, c.selectedWidthPx))
    }

    override fun onDraw(canvas: Canvas) {
        val c = indicatorConfig
        val centerY = height / 2f
        var left = 0f
        for (i in 0 until pageCount) {
            val selected = i == currentPosition
            val diameter = if (selected) c.selectedWidthPx else c.normalWidthPx
            paint.color = if (selected) c.selectedColorValue else c.normalColorValue
            canvas.drawCircle(left + diameter / 2f, centerY, diameter / 2f, paint)
            // Each step uses the dot's own diameter, so the larger selected dot moves every dot
            // after it along.
            left += diameter + c.spacePx
        }
    }
}
