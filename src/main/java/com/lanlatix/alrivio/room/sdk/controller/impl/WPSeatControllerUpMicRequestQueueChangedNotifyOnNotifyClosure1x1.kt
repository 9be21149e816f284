/*
 * Holds an up-mic request queue notice and passes it unchanged to each RoomSeatState listener it
 * is invoked with.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import listener.RoomSeatState
import app.notify.UpMicRequestQueueChangedNotify

internal class WPSeatControllerUpMicRequestQueueChangedNotifyOnNotifyClosure1x1(
    private val data: UpMicRequestQueueChangedNotify
) : (RoomSeatState) -> Unit {

    override fun invoke(listener: RoomSeatState) {
        listener.onUpMicRequestQueueChanged(data)
    }
}
