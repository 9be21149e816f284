/*
 * Coroutine body that forwards an already-built EmotionEvent unchanged to the manager's listeners
 * through onEmotionUpdate.
 */
package com.lanlatix.alrivio.emotion.manager

import emotionproto.EmotionEvent
import kotlinx.coroutines.CoroutineScope

internal class EmotionManagerNotifyEmotionAnimationPlayCompleteClosure1x1(
    private val manager: EmotionManager,
    private val emotionNotify: EmotionEvent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.listeners.forEachItem { it.onEmotionUpdate(emotionNotify) }
    }
}
