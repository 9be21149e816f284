/*
 * Yields 667 passed through DisplayUtils.dpInt, recomputed on every invoke.
 */
package com.lanlatix.alrivio.module.entereffect.effect

import com.lanlatix.frame.util.DisplayUtils

internal object CarEffectViewEffectViewHeightClosure2 : () -> Int {
    override fun invoke(): Int {
        return DisplayUtils.dpInt(667f)
    }
}
