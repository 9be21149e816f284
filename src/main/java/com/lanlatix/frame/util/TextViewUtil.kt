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
