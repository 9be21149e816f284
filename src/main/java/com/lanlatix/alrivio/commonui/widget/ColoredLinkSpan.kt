/*
 * Link span that draws its text in a color resource, with no underline or background highlight;
 * its click does nothing, so subclasses override onClick to act.
 */
package com.lanlatix.alrivio.commonui.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil

open class ColoredLinkSpan(@ColorRes private val color: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = ResourceUtil.getColor(color)
        ds.bgColor = 0
    }
}
