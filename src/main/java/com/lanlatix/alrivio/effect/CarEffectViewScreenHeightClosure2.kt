package com.lanlatix.alrivio.effect

import com.lanlatix.frame.util.DisplayUtils as ScreenUtil

/**
 * Provides the current screen height.
 */
internal object CarEffectViewScreenHeightClosure2 : () -> Int {
    /**
     * Queried on each call, so it reflects the height at that moment.
     */
    override fun invoke(): Int = ScreenUtil.screenHeight()
}
