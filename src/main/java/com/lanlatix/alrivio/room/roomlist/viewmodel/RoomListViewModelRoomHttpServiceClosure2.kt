/*
 * Builds a new RoomHttpApi client from the app's network service on every call.
 */
package com.lanlatix.alrivio.room.roomlist.viewmodel

import com.lanlatix.alrivio.App
import roomapi.RoomHttpApi

internal object RoomListViewModelRoomHttpServiceClosure2 : () -> RoomHttpApi {
    override fun invoke(): RoomHttpApi {
        return App.instance.networkService.createService(RoomHttpApi::class.java)
    }
}
