/*
 * Captures a speaking flag and passes it to showSpeaking on each SpeakingDecor it receives.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.room.micseat.decor.SpeakingDecor

internal class BaseSeatViewShowSpeakingClosure(private val speaking: Boolean) : Function1<SpeakingDecor, Unit> {
    override fun invoke(listener: SpeakingDecor) {
        listener.showSpeaking(speaking)
    }
}
