package com.lanlatix.frame.commonui.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes
import com.lanlatix.frame.aab.util.ResourceUtils

/**
 * Clickable text drawn in the given colour, without the default underline.
 */
open class ColorClickableSpan(@ColorRes private val colorRes: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ResourceUtils.getColor(colorRes)
        ds.isUnderlineText = false
    }
}
