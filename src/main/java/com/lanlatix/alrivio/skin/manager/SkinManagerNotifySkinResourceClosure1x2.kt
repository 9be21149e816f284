/*
 * Dispatch step that passes the same resource map instance to each listener's
 * onSkinResourcesChanged.
 */
package com.lanlatix.alrivio.skin.manager

import com.lanlatix.alrivio.skin.data.SkinResourceType
import skinlistener.SkinListener
import java.util.EnumMap

internal class SkinManagerNotifySkinResourceClosure1x2(private val resourceMap: EnumMap<SkinResourceType, String>) :
    (SkinListener) -> Unit {
    override fun invoke(it: SkinListener) {
        it.onSkinResourcesChanged(resourceMap)
    }
}
