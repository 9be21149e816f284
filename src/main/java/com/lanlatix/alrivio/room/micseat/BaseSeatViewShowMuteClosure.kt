/*
 * Captures a mute flag and passes it to showMute on each MuteDecor it receives.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.room.micseat.decor.MuteDecor

internal class BaseSeatViewShowMuteClosure(private val mute: Boolean) : Function1<MuteDecor, Unit> {
    override fun invoke(listener: MuteDecor) {
        listener.showMute(mute)
    }
}
