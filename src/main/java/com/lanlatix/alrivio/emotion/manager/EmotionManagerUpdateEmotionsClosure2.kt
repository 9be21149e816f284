/*
 * Runs as a coroutine block that folds each incoming emotion into the manager's id-keyed info map
 * and, when its kind is cached, into that package's emotion list.
 */
package com.lanlatix.alrivio.emotion.manager

import com.lanlatix.alrivio.emotion.data.EmotionInfo
import com.lanlatix.alrivio.emotion.data.EmotionStatus
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/**
 * Applies updated emotions to the info map and to the packages of their kind,
 * setting [changed] when a package list was modified.
 */
internal class EmotionManagerUpdateEmotionsClosure2(
    private val emotions: List<EmotionInfo>,
    private val manager: EmotionManager,
    private val changed: AtomicReference<Boolean?>
) : suspend (CoroutineScope) -> List<EmotionInfo> {
    override suspend fun invoke(scope: CoroutineScope): List<EmotionInfo> {
        for (info in emotions) {
            // The info map is written for every emotion, including offline ones and those whose
            // kind has no cached package.
            manager.emotionInfos[info.id] = info
            val ep = manager.packagesByKind[info.kind] ?: continue
            if (info.status == EmotionStatus.OFFLINE.status) {
                ep.emotionList.removeAll(SameIdFilter(info))
                continue
            }
            // Unsupported types are never added, and any cached entry with the same id is left in
            // place.
            if (manager.isSupportedType(info)) {
                val info1 = ep.emotionList.find { it.id == info.id }
                if (info1 == null) {
                    ep.emotionList.add(info)
                    changed.set(true)
                } else if (info1.version < info.version) {
                    ep.emotionList.removeAll(SameIdFilter(info1))
                    ep.emotionList.add(info)
                    changed.set(true)
                }
            }
        }
        // Returns the input list as given, not the package contents.
        return emotions
    }
}
