/*
 * Wraps the base drawable in a ScaleDrawable. The stored width and height fractions, gravity and
 * level are handed to it when build runs.
 */
package com.lanlatix.alrivio.commonui.drawabletoolbox

import android.graphics.drawable.Drawable
import android.graphics.drawable.ScaleDrawable
import android.view.Gravity

/**
 * Drawable Toolbox
 * Scale builder.
 */
class ScaleBuilder : DrawableBuilder<ScaleBuilder>() {

    /**
     * Zero scale fractions mean the child is never shrunk at any level.
     */
    private var scaleWidth: Float = 0f
    private var scaleHeight: Float = 0f
    /**
     * At the maximum level a ScaleDrawable draws its child at full size, and lower levels shrink
     * it by the scale fractions toward the gravity.
     */
    private var level: Int = 10000 // Drawable.MAX_LEVEL
    private var gravity: Int = Gravity.CENTER

    /**
     * Scale width.
     */
    fun setScaleWidth(width: Float): ScaleBuilder {
        scaleWidth = width
        return this
    }

    /**
     * Scale height.
     */
    fun setScaleHeight(height: Float): ScaleBuilder {
        scaleHeight = height
        return this
    }

    /**
     * Position.
     */
    fun setGravity(gravity: Int): ScaleBuilder {
        this.gravity = gravity
        return this
    }

    /**
     * Level.
     */
    fun setLevel(level: Int): ScaleBuilder {
        this.level = level
        return this
    }

    override fun build(): Drawable {
        return ScaleDrawable(baseDrawable(), gravity, scaleWidth, scaleHeight).apply {
            setLevel(this@ScaleBuilder.level)
        }
    }
}
