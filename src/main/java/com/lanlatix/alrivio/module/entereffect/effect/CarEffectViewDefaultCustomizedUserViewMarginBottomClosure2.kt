/*
 * Yields 50 passed through DisplayUtils.dpInt. It is recomputed on every invoke and never cached.
 */
package com.lanlatix.alrivio.module.entereffect.effect

import com.lanlatix.frame.util.DisplayUtils

internal object CarEffectViewDefaultCustomizedUserViewMarginBottomClosure2 : () -> Int {
    override fun invoke(): Int {
        return DisplayUtils.dpInt(50f)
    }
}
