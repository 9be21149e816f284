package com.lanlatix.alrivio.effect

import com.lanlatix.frame.util.DisplayUtils as ScreenUtil

/**
 * Provides the current screen width.
 */
internal object CarEffectViewScreenWidthClosure2 : () -> Int {
    /**
     * Read at each call rather than stored, so width changes are picked up.
     */
    override fun invoke(): Int = ScreenUtil.screenWidth()
}
