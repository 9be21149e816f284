package com.lanlatix.alrivio.commonui.drawabletoolbox

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.StateSet

/**
 * Drawable Toolbox
 * Ripple builder.
 */
class RippleBuilder : DrawableBuilder<RippleBuilder>() {

    /**
     * When set, this wins over color, whatever order the setters are called in.
     */
    private var rippleColor: ColorStateList? = null
    private var color: Int = 0xFFBA68C8.toInt()
    private var radius: Int = -1

    /**
     * Ripple color, used when no [ColorStateList] is set.
     */
    fun setRippleColor(color: Int): RippleBuilder {
        this.color = color
        return this
    }

    /**
     * Ripple (use the highest priority setter).
     */
    fun setRippleColor(color: ColorStateList?): RippleBuilder {
        rippleColor = color
        return this
    }

    /**
     * Ripple.
     */
    fun setRadius(radius: Int): RippleBuilder {
        this.radius = radius
        return this
    }

    /**
     * baseDrawable() must be non-null; otherwise the !! throws a NullPointerException.
     */
    override fun build(): Drawable {
        val base = baseDrawable()!!
        // WILD_CARD matches every state, so a single color becomes a list that applies always.
        val ripple = rippleColor ?: ColorStateList(arrayOf(StateSet.WILD_CARD), intArrayOf(color))
        // For a container such as a StateListDrawable, the mask follows only the child showing at
        // build time.
        var maskDrawable: Drawable = if (base is DrawableContainer) base.current else base
        // The mask bounds the ripple through its alpha, so the black copy keeps the base shape at
        // full opacity.
        if (maskDrawable is ShapeDrawable) {
            // Use a black copy of the ShapeDrawable as the mask.
            maskDrawable.constantState?.newDrawable()?.mutate()?.run {
                maskDrawable = this as ShapeDrawable
                maskDrawable.paint.color = Color.BLACK
            }
        } else if (maskDrawable is GradientDrawable) {
            // Use a black copy of the GradientDrawable as the mask.
            maskDrawable.constantState?.newDrawable()?.mutate()?.run {
                maskDrawable = this as GradientDrawable
                maskDrawable.setColor(Color.BLACK)
            }
        } else {
            // Otherwise use a plain black mask.
            maskDrawable = ColorDrawable(Color.BLACK)
        }
        val rippleDrawable = RippleDrawable(ripple, base, maskDrawable)
        setRippleRadius(rippleDrawable, radius)
        // Requests a redraw so the mask and radius take effect.
        rippleDrawable.invalidateSelf()
        return rippleDrawable
    }
}
