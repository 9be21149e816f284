/*
 * Captures an emotion event and completion flag, and plays that event on each EmotionDecor it is
 * applied to, passing the flag along.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.room.micseat.decor.EmotionDecor
import emotionproto.EmotionEvent as EmotionNotify

internal class BaseSeatViewPlayEmotionClosure(private val notify: EmotionNotify, private val notifyAnimationPlayComplete: Boolean) : Function1<EmotionDecor, Unit> {
    override fun invoke(listener: EmotionDecor) {
        listener.playEmotion(notify, notifyAnimationPlayComplete)
    }
}
