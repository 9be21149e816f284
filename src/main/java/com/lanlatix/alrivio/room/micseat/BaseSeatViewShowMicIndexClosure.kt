/*
 * Captures a mic index and forwards it to showMicIndex on each MicIndexDecor it is applied to.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.room.micseat.decor.MicIndexDecor

internal class BaseSeatViewShowMicIndexClosure(private val micIndex: Int) : Function1<MicIndexDecor, Unit> {
    override fun invoke(listener: MicIndexDecor) {
        listener.showMicIndex(micIndex)
    }
}
