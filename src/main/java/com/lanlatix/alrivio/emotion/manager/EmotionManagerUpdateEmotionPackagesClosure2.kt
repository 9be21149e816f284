/*
 * Runs as a coroutine block that reconciles fetched packages against the manager's kind-keyed
 * cache, adding unknown kinds and updating known ones in place. A single changed flag gates the
 * final sort, save and notify, so a fetch that alters nothing has no side effects.
 */
package com.lanlatix.alrivio.emotion.manager

import com.lanlatix.alrivio.emotion.data.EmotionPackage
import kotlinx.coroutines.CoroutineScope

/**
 * Merges freshly fetched emotion packages into the cached ones; when anything
 * changed, the cached lists are re-sorted, saved and published.
 */
internal class EmotionManagerUpdateEmotionPackagesClosure2(
    private val newEmotionPackages: List<EmotionPackage>,
    private val manager: EmotionManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var changed = false
        for (ep in newEmotionPackages) {
            val ep1 = manager.packagesByKind[ep.kind]
            if (ep1 == null) {
                // A new kind is cached only after its offline and unsupported emotions are
                // dropped, while known kinds keep their cached package object.
                ep.emotionList.removeAll(OfflineOrUnsupportedFilter(manager))
                manager.addCacheEmotionPackage(ep)
                changed = true
                continue
            }
            if (manager.updateEmotions(ep.emotionList)) changed = true
            if (ep1.kindUrl != ep.kindUrl) {
                changed = true
                ep1.kindUrl = ep.kindUrl
            }
            if (ep1.disable != ep.disable) {
                changed = true
                ep1.disable = ep.disable
            }
        }
        if (!changed) return
        for (element in manager.emotionPackages) {
            val emotionList = element.emotionList
            // Sorting covers every cached package, not only the changed ones.
            if (emotionList.size > 1) {
                emotionList.sortWith(SortComparator())
            }
        }
        manager.saveLocalEmotionPackages(manager.emotionPackages)
        manager.notifyEmotionPackages(manager.copyEmotionPackages())
    }
}
