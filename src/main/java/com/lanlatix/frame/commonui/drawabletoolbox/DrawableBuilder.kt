/*
 * Collects shape, fill, corner, stroke, gradient and size settings in mutable fields through
 * chained setters, each returning the same builder, and turns them into a new GradientDrawable in
 * build. Gradient mode and solid mode exclude each other at build time: the gradient flag decides
 * which colors reach the drawable.
 */
package com.lanlatix.frame.commonui.drawabletoolbox

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Builds a shape drawable step by step.
 */
class DrawableBuilder {
    private var shape = GradientDrawable.RECTANGLE
    /**
     * Colors default to 0, which as an ARGB int is fully transparent.
     */
    private var solidColor = 0
    private var cornerRadius = 0
    private var strokeColor = 0
    private var strokeWidth = 0
    private var gradient = false
    private var startColor = 0
    private var endColor = 0
    private var angle = 0
    private var size = -1

    fun rectangle(): DrawableBuilder = apply { shape = GradientDrawable.RECTANGLE }

    fun oval(): DrawableBuilder = apply { shape = GradientDrawable.OVAL }

    /** Width and height in px; by default the drawable takes its view's size. */
    fun size(px: Int): DrawableBuilder = apply { size = px }

    fun solidColor(color: Int): DrawableBuilder = apply { solidColor = color }

    fun cornerRadius(radius: Int): DrawableBuilder = apply { cornerRadius = radius }

    /** Fully rounded ends: the drawing clamps the radius to half the shorter side. */
    fun rounded(): DrawableBuilder = apply { cornerRadius = Int.MAX_VALUE / 2 }

    fun strokeColor(color: Int): DrawableBuilder = apply { strokeColor = color }

    fun strokeWidth(width: Int): DrawableBuilder = apply { strokeWidth = width }

    fun gradient(enabled: Boolean): DrawableBuilder = apply { gradient = enabled }

    fun linearGradient(): DrawableBuilder = apply { gradient = true }

    fun startColor(color: Int): DrawableBuilder = apply { startColor = color }

    fun endColor(color: Int): DrawableBuilder = apply { endColor = color }

    /**
     * The gradient's direction in degrees, a multiple of 45: 0 runs left to right, 90 bottom to top.
     */
    fun angle(degrees: Int): DrawableBuilder = apply { angle = degrees }

    /**
     * Reads the fields as they are at the call, so the builder can be changed and built again;
     * each call returns a new drawable.
     */
    fun build(): Drawable = GradientDrawable().apply {
        // Qualified because inside apply a bare shape would name the drawable's own property.
        shape = this@DrawableBuilder.shape
        if (gradient) {
            colors = intArrayOf(startColor, endColor)
            // Integer division truncates, then floorMod wraps the result into 0..7. For example,
            // 100 gives 2, which is BOTTOM_TOP, and -90 gives -2, then 6, which is TOP_BOTTOM.
            orientation = ORIENTATIONS[Math.floorMod(angle / 45, 8)]
        } else {
            setColor(solidColor)
        }
        cornerRadius = this@DrawableBuilder.cornerRadius.toFloat()
        setStroke(strokeWidth, strokeColor)
        setSize(size, size)
    }

    private companion object {
        /**
         * Index k is the direction 45·k degrees counterclockwise from left-to-right.
         */
        val ORIENTATIONS = arrayOf(
            GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
            GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL,
            GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.TR_BL,
            GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR
        )
    }
}
