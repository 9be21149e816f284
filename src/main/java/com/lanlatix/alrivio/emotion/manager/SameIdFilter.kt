/*
 * Predicate for removeAll that matches every emotion sharing the target's id.
 */
package com.lanlatix.alrivio.emotion.manager

import com.lanlatix.alrivio.emotion.data.EmotionInfo

internal class SameIdFilter(
    private val target: EmotionInfo
) : Function1<EmotionInfo, Boolean> {
    override operator fun invoke(it: EmotionInfo): Boolean {
        return it.id == target.id
    }
}
