/*
 * Builds a RotateDrawable around the base drawable. The setters only store the start angle, end
 * angle and pivot, and build applies them through the builder's two-argument helpers.
 */
package com.lanlatix.alrivio.commonui.drawabletoolbox

import android.graphics.drawable.Drawable
import android.graphics.drawable.RotateDrawable

/**
 * Drawable Toolbox
 * Rotate builder.
 */
class RotateBuilder : DrawableBuilder<RotateBuilder>() {

    private var fromDegrees: Float = 0f
    /**
     * With the defaults, the pivot is 0.5 on each axis and the angle runs a full turn from 0 to
     * 360 degrees.
     */
    private var pivotX: Float = 0.5f
    private var pivotY: Float = 0.5f
    private var toDegrees: Float = 360f

    /**
     * Start angle.
     */
    fun setFromDegrees(degrees: Float): RotateBuilder {
        fromDegrees = degrees
        return this
    }

    /**
     * Pivot X.
     */
    fun setPivotX(pivot: Float): RotateBuilder {
        pivotX = pivot
        return this
    }

    /**
     * Pivot Y.
     */
    fun setPivotY(pivot: Float): RotateBuilder {
        pivotY = pivot
        return this
    }

    /**
     * End angle.
     */
    fun setToDegrees(degrees: Float): RotateBuilder {
        toDegrees = degrees
        return this
    }

    override fun build(): Drawable {
        val drawable = RotateDrawable()
        // With no base drawable, the RotateDrawable is returned empty and none of the stored
        // values are applied.
        baseDrawable()?.let {
            setDrawable(drawable, it)
            setPivotX(drawable, pivotX)
            setPivotY(drawable, pivotY)
            setFromDegrees(drawable, fromDegrees)
            setToDegrees(drawable, toDegrees)
        }
        return drawable
    }
}
