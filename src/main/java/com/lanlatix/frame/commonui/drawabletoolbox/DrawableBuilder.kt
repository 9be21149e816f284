package com.lanlatix.frame.commonui.drawabletoolbox

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Builds a shape drawable step by step.
 */
class DrawableBuilder {
    private var shape = GradientDrawable.RECTANGLE
    private var solidColor = 0
    private var cornerRadius = 0
    private var strokeColor = 0
    private var strokeWidth = 0

    fun rectangle(): DrawableBuilder = apply { shape = GradientDrawable.RECTANGLE }

    fun solidColor(color: Int): DrawableBuilder = apply { solidColor = color }

    fun cornerRadius(radius: Int): DrawableBuilder = apply { cornerRadius = radius }

    fun strokeColor(color: Int): DrawableBuilder = apply { strokeColor = color }

    fun strokeWidth(width: Int): DrawableBuilder = apply { strokeWidth = width }

    fun build(): Drawable = GradientDrawable().apply {
        shape = this@DrawableBuilder.shape
        setColor(solidColor)
        cornerRadius = this@DrawableBuilder.cornerRadius.toFloat()
        setStroke(strokeWidth, strokeColor)
    }
}
