/*
 * Supplies the RoomApi network service from the application's network service on each call.
 */
package com.lanlatix.alrivio.zalvovo.room.manager

import com.lanlatix.alrivio.App
import app.room.RoomApi

internal object CocosRoomManagerCocosRoomSocketServiceClosure2 : Function0<RoomApi> {
    override fun invoke(): RoomApi {
        // The non-null assertion throws NullPointerException if getService returns null.
        return App.instance.networkService.getService(RoomApi::class.java)!!
    }
}
