/*
 * Captures a mic index, optional decoration info and column count, forwarding them unchanged to
 * showSeatDecoration on each listener; a null info passes through.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.room.micseat.decor.DecorBindingListener
import com.lanlatix.alrivio.theme.data.RoomDecorateInfo

internal class BaseSeatViewOnSeatDecorationClosure(private val micIndex: Int, private val roomDecorateInfo: RoomDecorateInfo?, private val numberOfColumn: Int) : Function1<DecorBindingListener, Unit> {
    override fun invoke(listener: DecorBindingListener) {
        listener.showSeatDecoration(micIndex, roomDecorateInfo, numberOfColumn)
    }
}
