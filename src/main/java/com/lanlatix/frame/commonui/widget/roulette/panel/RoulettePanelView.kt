/*
 * Draws a round panel cut into equal pie slices, starting at 12 o'clock and going clockwise. It
 * draws only the slices and no highlight. onSizeChanged stores the view's center. onDraw moves and
 * turns the canvas to that center, sizes the square bounds, and calls drawPartition once per
 * slice. Slice colors cycle through colors by index and are cached in partitionColors until colors
 * is set again.
 */
package com.lanlatix.frame.commonui.widget.roulette.panel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * @Description: 轮盘面板View【只处理扇形分区，不处理高亮区域的绘制】
 */
class RoulettePanelView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    companion object {
        // 不同点颜色轮询配置
        val DEFAULT_COLORS = intArrayOf(
            Color.WHITE, Color.parseColor("#FFFFE2F4"), Color.parseColor("#FFFFF2F3")
        ).toList()
    }

    /**
     * 总的扇形分区数
     */
    var partitionCount = 0

    /**
     * 不同分区颜色配置
     */
    var colors = DEFAULT_COLORS
        set(value) {
            // Clearing the cache makes the next draw pick slice colors again from the new list;
            // without it, slices drawn before would keep their old colors.
            field = value
            partitionColors.clear()
        }

    private var paint = Paint()
    /**
     * Public and mutable, but onSizeChanged overwrites it with half the width and half the height
     * on every resize.
     */
    var center = Point(0, 0)
    private val bounds = RectF()

    // 轮盘分区颜色列表【0、1、2...】
    private var partitionColors = mutableListOf<Int>()

    init {
        initPaint()
    }

    /**
     * 绘制分区
     */
    private fun drawPartition(canvas: Canvas?, position: Int, startDegree: Float) {
        // Colors are fixed per position on first draw and cached until colors is set again; with
        // three default colors, position 4 takes colors[1].
        paint.color = if (position < partitionColors.size) partitionColors[position] else {
            colors[position % colors.size].also {
                partitionColors.add(it)
            }
        }
        // useCenter = true fills a wedge back to the center instead of only a stroke along the
        // rim.
        canvas?.drawArc(bounds, startDegree, getEachPartitionDegree(), true, paint)
    }

    private fun initPaint() {
        paint.color = colors[0]
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }

    /**
     * 每一个分区的角度
     */
    fun getEachPartitionDegree() = if (partitionCount <= 0) 360f else 360f / partitionCount

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // 平移到中心点上
        canvas?.translate(center.x.toFloat(), center.y.toFloat())
        // 参照点向左旋转90°,将开始位置转为从12点钟方向开始顺时针绘制的
        canvas?.rotate(-90f)
        // The radius comes from the width only, so a view taller than it is wide still draws a
        // circle as wide as the view. For example, width 400 with 20px padding on every side gives
        // bounds from -180 to 180.
        val viewSize = this.width / 2
        // 设置边距
        bounds.set(
            -viewSize + paddingLeft.toFloat(),
            -viewSize + paddingTop.toFloat(),
            viewSize - paddingRight.toFloat(),
            viewSize - paddingBottom.toFloat()
        )
        // With no slices, one full 360° circle is drawn in colors[0]; a start angle of 360 lands
        // on the same spot as 0.
        if (partitionCount == 0) {
            drawPartition(canvas, 0, getEachPartitionDegree())
            return
        }
        // 分区起始角度
        var startDegree = 0f
        // For example, 8 slices get 45° each and start at 0, 45, 90 and so on up to 315, which
        // closes the circle.
        for (i in 0 until partitionCount) {
            // 绘制分区
            drawPartition(canvas, i, startDegree)
            // 结束角度就是下次开始的起始角度
            startDegree += getEachPartitionDegree()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Integer halves: a width of 301 puts the center at 150.
        center.x = w / 2
        center.y = h / 2
    }
}
