/*
 * Holds a RoomOnMicMode and reports it through onRoomOnMicModeChanged to whichever
 * RoomEventListener the callback is invoked with.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.room.data.RoomOnMicMode
import listener.RoomEventListener

internal class WPAttrControllerNotifyRoomOnMicModeChangedClosure1x1(
    private val onMicMode: RoomOnMicMode
) : Function1<RoomEventListener, Unit> {
    override fun invoke(it: RoomEventListener) {
        it.onRoomOnMicModeChanged(onMicMode)
    }
}
