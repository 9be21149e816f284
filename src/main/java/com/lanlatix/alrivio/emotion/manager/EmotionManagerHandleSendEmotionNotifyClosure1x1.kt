/*
 * Builds an EmotionEvent from a send notification and a resolved EmotionInfo, then hands it to the
 * manager's listeners through onEmotionNotify.
 */
package com.lanlatix.alrivio.emotion.manager

import com.lanlatix.alrivio.emotion.data.EmotionInfo
import emotionproto.EmotionEvent
import emotionproto.EmotionSendNotify
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class EmotionManagerHandleSendEmotionNotifyClosure1x1(
    private val sendEmotionNotify: EmotionSendNotify,
    private val result: Resource<EmotionInfo>,
    private val isLuckyNumberEmotion: Boolean,
    private val manager: EmotionManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val notify = EmotionEvent(
            sendEmotionNotify.roomId,
            sendEmotionNotify.fromUid,
            sendEmotionNotify.seatIndex,
            (result as Resource.Success<EmotionInfo>).data,
            sendEmotionNotify.result,
            sendEmotionNotify.extra,
            isLuckyNumberEmotion,
        )
        manager.listeners.forEachItem { it.onEmotionNotify(notify) }
    }
}
