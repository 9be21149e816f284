/*
 * Each call asks the app-wide network service to create a RoomHttpApi implementation.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.App
import roomapi.RoomHttpApi

internal object BaseSeatsTemplateViewModelRoomHttpServiceClosure2 : () -> RoomHttpApi {
    override fun invoke() = App.instance.networkService.createService(RoomHttpApi::class.java)
}
