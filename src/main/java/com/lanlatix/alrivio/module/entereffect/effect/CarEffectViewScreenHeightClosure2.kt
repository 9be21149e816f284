/*
 * Reads DisplayUtils.screenHeight again on each invoke and caches nothing.
 */
package com.lanlatix.alrivio.module.entereffect.effect

import com.lanlatix.frame.util.DisplayUtils

internal object CarEffectViewScreenHeightClosure2 : () -> Int {
    override fun invoke(): Int {
        return DisplayUtils.screenHeight()
    }
}
