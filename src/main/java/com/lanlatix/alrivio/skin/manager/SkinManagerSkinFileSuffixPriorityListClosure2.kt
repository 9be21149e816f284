/*
 * Supplies the suffix order for resource lookup, with SVGA tried before PNG.
 */
package com.lanlatix.alrivio.skin.manager

import com.lanlatix.alrivio.skin.data.SkinFileSuffix

internal object SkinManagerSkinFileSuffixPriorityListClosure2 : () -> List<SkinFileSuffix> {
    override fun invoke(): List<SkinFileSuffix> {
        return listOf(SkinFileSuffix.SVGA, SkinFileSuffix.PNG)
    }
}
