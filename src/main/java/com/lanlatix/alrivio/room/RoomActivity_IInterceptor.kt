package com.lanlatix.alrivio.room

import com.lanlatix.frame.router.FamilyListener
import com.lanlatix.alrivio.room.interceptor.EnterRoomUriInterceptor
import interceptor.RouteInterceptor

class RoomActivity_IInterceptor : FamilyListener {
    /**
     * Entering this activity's route passes through EnterRoomUriInterceptor.
     */
    override val interceptors: Array<RouteInterceptor> = arrayOf(
        EnterRoomUriInterceptor()
    )
}
