/*
 * Captures a mic index and flag, passing both to updateDeluxeMic on each DecorInfoListener it is
 * applied to.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.room.micseat.decor.DecorInfoListener

internal class BaseSeatViewOnDexuleMicClosure(private val micIndex: Int, private val deluxeOpen: Boolean) : Function1<DecorInfoListener, Unit> {
    override fun invoke(listener: DecorInfoListener) {
        listener.updateDeluxeMic(micIndex, deluxeOpen)
    }
}
