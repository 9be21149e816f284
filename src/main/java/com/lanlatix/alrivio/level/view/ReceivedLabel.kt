/*
 * A text label whose initializer applies 10dp text, a fixed color, the common received string, 8dp
 * by 4dp padding and a background drawable.
 */
package com.lanlatix.alrivio.level.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.R
import density.DensityUtils

class ReceivedLabel(context: Context, attr: AttributeSet?) : AppCompatTextView(context, attr) {

    init {
        // The size uses dp rather than sp, so the system font scale does not change it.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        setTextColor(ResourceUtils.getColor(R.color.color_FFFAD6BA))
        text = ResourceUtils.getString(R.string.common_received)
        setPadding(DensityUtils.dp2px(8f), DensityUtils.dp2px(4f), DensityUtils.dp2px(8f), DensityUtils.dp2px(4f))
        background = ResourceUtils.getDrawable(R.drawable.common_4d000000_radius_25_bg)
        // Font padding is dropped so the label's height comes from the text and the 4dp padding
        // only.
        includeFontPadding = false
    }
}
