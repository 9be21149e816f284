package com.lanlatix.alrivio.room.micseat.decor

import emotion.EmotionNotify

/**
 * Plays an emotion sent by the user on the seat.
 */
interface EmotionDecor : SeatDecor {
    fun playEmotion(notify: EmotionNotify, notifyAnimationPlayComplete: Boolean)
}
