package com.lanlatix.alrivio.room.chat.viewmodel

import com.lanlatix.alrivio.App
import roomapi.RoomSocketService

internal object ChatMessageViewModelRoomSocketServiceClosure2 : () -> RoomSocketService {
    /**
     * Gives the room socket service of the app's network service on each call.
     */
    override fun invoke(): RoomSocketService =
        App.instance.networkService.getService(RoomSocketService::class.java)!!
}
