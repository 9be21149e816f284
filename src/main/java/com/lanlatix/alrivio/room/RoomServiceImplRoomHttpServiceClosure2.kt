/*
 * Supplies the room HTTP API, created by the app-wide network service each time it is invoked.
 */
package com.lanlatix.alrivio.room

import com.lanlatix.alrivio.App
import roomapi.RoomHttpApi

internal object RoomServiceImplRoomHttpServiceClosure2 : Function0<RoomHttpApi> {
    override fun invoke(): RoomHttpApi = App.instance.networkService.createService(RoomHttpApi::class.java)
}
