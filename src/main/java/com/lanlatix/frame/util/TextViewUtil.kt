package com.lanlatix.frame.util

import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * Drawables beside a text view's text.
 */
object TextViewUtil {

    /**
     * Puts [iconRes] before the text, at its own size; 0 removes it.
     */
    fun setIcon(textView: TextView, @DrawableRes iconRes: Int) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
    }
}

/**
 * Puts [iconRes] on the left of the text, at its own size, keeping the other sides; 0 removes it.
 */
fun TextView.setDrawableLeft(@DrawableRes iconRes: Int) {
    val drawables = compoundDrawables
    val left = if (iconRes == 0) null else context.getDrawable(iconRes)
    setCompoundDrawablesWithIntrinsicBounds(left, drawables[1], drawables[2], drawables[3])
}
