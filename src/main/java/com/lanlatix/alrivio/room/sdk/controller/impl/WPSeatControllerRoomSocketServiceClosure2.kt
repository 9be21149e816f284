/*
 * Looks up the registered room socket service. If the lookup returns null, the !! throws
 * NullPointerException.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.App
import roomapi.RoomSocketService as ChatRepository

internal object WPSeatControllerRoomSocketServiceClosure2 : () -> ChatRepository {
    override fun invoke(): ChatRepository {
        return App.instance.networkService.getService(ChatRepository::class.java)!!
    }
}
