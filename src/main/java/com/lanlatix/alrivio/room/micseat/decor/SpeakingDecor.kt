package com.lanlatix.alrivio.room.micseat.decor

/**
 * Shows whether the seated user is speaking.
 */
interface SpeakingDecor : SeatDecor {
    fun showSpeaking(speaking: Boolean)
}
