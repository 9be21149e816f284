/*
 * Binds a room config type and value into a callback that forwards them to whichever
 * RoomEventListener it is invoked with.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import listener.RoomEventListener

internal class WPAttrControllerNotifyRoomConfigChangedClosure1x1(
    private val configType: Int,
    private val configValue: String
) : Function1<RoomEventListener, Unit> {
    override fun invoke(it: RoomEventListener) {
        it.onRoomConfigChanged(configType, configValue)
    }
}
