/*
 * Holds the sizes and colours for CircleIndicator's dots, each with a setter that returns this
 * config, so calls can be chained.
 */
package com.lanlatix.frame.commonui.widget.banner.indicator

import android.graphics.Color
import util.LoopIndexUtil

/**
 * How a banner's indicator draws its dots; sizes in pixels, colours as colour values.
 */
class IndicatorConfig {
    var normalWidthPx = LoopIndexUtil.toPixels(5f)
        private set
    var selectedWidthPx = LoopIndexUtil.toPixels(7f)
        private set
    var normalColorValue = 0x88FFFFFF.toInt()
        private set
    var selectedColorValue = Color.WHITE
        private set
    var spacePx = LoopIndexUtil.toPixels(5f)
        private set

    /**
     * CircleIndicator reads these values only in onMeasure and onDraw, so a change shows after its
     * next layout or redraw, such as after the next onPageChanged.
     */
    fun setNormalWidth(width: Int) = apply { normalWidthPx = width }

    fun setSelectedWidth(width: Int) = apply { selectedWidthPx = width }

    fun setNormalColor(color: Int) = apply { normalColorValue = color }

    fun setSelectedColor(color: Int) = apply { selectedColorValue = color }

    fun setIndicatorSpace(space: Int) = apply { spacePx = space }
}
