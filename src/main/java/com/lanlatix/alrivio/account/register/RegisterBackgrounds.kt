package com.lanlatix.alrivio.account.register

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.account.R

/**
 * Backgrounds shared by the register steps: the page behind everything and the rounded panel that
 * holds a step's content. Each call makes a new drawable.
 */
object RegisterBackgrounds {

    fun rootBackground(): Drawable = GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(
            ResourceUtils.getColor(R.color.account_register_bg_top),
            ResourceUtils.getColor(R.color.account_register_bg_bottom)
        )
    )

    fun contentBackground(): Drawable = GradientDrawable().apply {
        setColor(ResourceUtils.getColor(R.color.account_register_content_bg))
        cornerRadius = DisplayUtils.dp2px(24f).toFloat()
    }
}
