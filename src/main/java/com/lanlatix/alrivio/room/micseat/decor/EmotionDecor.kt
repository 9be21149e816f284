package com.lanlatix.alrivio.room.micseat.decor

import emotionproto.EmotionEvent as EmotionNotify

/**
 * Plays an emotion sent by the user on the seat.
 */
interface EmotionDecor : SeatDecor {
    fun playEmotion(notify: EmotionNotify, notifyAnimationPlayComplete: Boolean)
}
