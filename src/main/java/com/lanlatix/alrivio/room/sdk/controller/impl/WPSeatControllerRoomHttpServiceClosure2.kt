/*
 * Creates a RoomHttpApi from the app-wide network service on every invocation rather than caching
 * one.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.App
import roomapi.RoomHttpApi

internal object WPSeatControllerRoomHttpServiceClosure2 : () -> RoomHttpApi {
    override fun invoke(): RoomHttpApi {
        return App.instance.networkService.createService(RoomHttpApi::class.java)
    }
}
