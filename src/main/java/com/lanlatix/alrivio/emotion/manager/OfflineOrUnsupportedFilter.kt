/*
 * Predicate for removeAll: returns true for emotions that are offline or of a type the manager
 * does not support.
 */
package com.lanlatix.alrivio.emotion.manager

import com.lanlatix.alrivio.emotion.data.EmotionInfo
import com.lanlatix.alrivio.emotion.data.EmotionStatus

internal class OfflineOrUnsupportedFilter(
    private val manager: EmotionManager
) : Function1<EmotionInfo, Boolean> {
    override operator fun invoke(it: EmotionInfo): Boolean {
        return it.status == EmotionStatus.OFFLINE.status ||
            !manager.isSupportedType(it)
    }
}
