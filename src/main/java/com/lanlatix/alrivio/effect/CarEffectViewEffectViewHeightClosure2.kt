package com.lanlatix.alrivio.effect

import com.lanlatix.frame.util.DisplayUtils as ScreenUtil

/**
 * Height of the effect view (667dp).
 */
internal object CarEffectViewEffectViewHeightClosure2 : () -> Int {
    /**
     * 667 dp in pixels, recomputed per call with the current density.
     */
    override fun invoke(): Int = ScreenUtil.dpToPx(667f)
}
