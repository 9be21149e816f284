/*
 * Asks the app-wide network service for a RoomHttpApi on every invoke, and nothing here caches the
 * result.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.App
import roomapi.RoomHttpApi

internal object WPMemberControllerRoomHttpServiceClosure2 : () -> RoomHttpApi {
    override fun invoke(): RoomHttpApi = App.instance.networkService.createService(RoomHttpApi::class.java)
}
