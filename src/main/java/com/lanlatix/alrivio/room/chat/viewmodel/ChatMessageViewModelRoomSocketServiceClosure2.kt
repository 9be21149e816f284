package com.lanlatix.alrivio.room.chat.viewmodel

import com.lanlatix.alrivio.App
import roomapi.ChatRepository

internal object ChatMessageViewModelRoomSocketServiceClosure2 : () -> ChatRepository {
    /**
     * Creates the room chat socket service through the app's network manager on each call.
     */
    override fun invoke(): ChatRepository =
        App.getInstance().getNetworkManager().createSocketService(ChatRepository::class.java)
}
