package com.lanlatix.frame.util

import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * Puts [iconRes] before the text, at its own size, keeping the other sides; 0 removes it.
 */
fun TextView.setDrawableStart(@DrawableRes iconRes: Int) {
    val drawables = compoundDrawablesRelative
    val start = if (iconRes == 0) null else context.getDrawable(iconRes)
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, drawables[1], drawables[2], drawables[3])
}

/**
 * Puts [iconRes] after the text, at its own size, keeping the other sides; 0 removes it.
 */
fun TextView.setDrawableEnd(@DrawableRes iconRes: Int) {
    val drawables = compoundDrawablesRelative
    val end = if (iconRes == 0) null else context.getDrawable(iconRes)
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], end, drawables[3])
}
