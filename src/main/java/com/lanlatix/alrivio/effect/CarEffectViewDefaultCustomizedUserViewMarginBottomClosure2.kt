package com.lanlatix.alrivio.effect

import com.lanlatix.frame.util.DisplayUtils as ScreenUtil

/**
 * Default bottom margin of the customized user view (50dp).
 */
internal object CarEffectViewDefaultCustomizedUserViewMarginBottomClosure2 : () -> Int {
    /**
     * Converted from dp at each call, so the pixel value follows the current density.
     */
    override fun invoke(): Int = ScreenUtil.dpToPx(50f)
}
