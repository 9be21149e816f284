package com.lanlatix.alrivio.room.chat.viewmodel

import com.lanlatix.alrivio.App
import roomapi.RoomHttpApi

internal object ChatMessageViewModelRoomHttpServiceClosure2 : () -> RoomHttpApi {
    /**
     * Creates a new HTTP service for the room API through the app's network service on each call.
     */
    override fun invoke(): RoomHttpApi =
        App.instance.networkService.createService(RoomHttpApi::class.java)
}
