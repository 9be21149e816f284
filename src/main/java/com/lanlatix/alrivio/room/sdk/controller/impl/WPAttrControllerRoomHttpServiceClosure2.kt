/*
 * A singleton factory that builds a RoomHttpApi client from the application's network service each
 * time it is invoked.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.App
import roomapi.RoomHttpApi

internal object WPAttrControllerRoomHttpServiceClosure2 : Function0<RoomHttpApi> {
    override fun invoke(): RoomHttpApi {
        return App.instance.networkService.createService(RoomHttpApi::class.java)
    }
}
