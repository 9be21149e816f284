/*
 * Fills the caller's resourceMap in place with each requested type whose path from
 * findSkinResourceFile passes isFileExists. Types without a file are skipped, so the map may stay
 * empty.
 */
package com.lanlatix.alrivio.skin.manager

import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.skin.data.SkinResourceType
import kotlinx.coroutines.CoroutineScope
import skininfo.SkinInfo
import java.util.EnumMap

internal class SkinManagerNotifySkinResourceClosure1x1(
    private val resourceTypeSet: Set<SkinResourceType>,
    private val manager: SkinManager,
    private val skinInfo: SkinInfo,
    private val resourceMap: EnumMap<SkinResourceType, String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        resourceTypeSet.forEach {
            val path = manager.findSkinResourceFile(skinInfo, it)
            if (FileUtils.isFileExists(path)) {
                resourceMap[it] = path
            }
        }
    }
}
