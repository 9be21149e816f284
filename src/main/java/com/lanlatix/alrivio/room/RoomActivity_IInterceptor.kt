/*
 * Gives the router a fixed interceptor list for RoomActivity, built once per provider instance and
 * returned as the same array.
 */
package com.lanlatix.alrivio.room

import com.lanlatix.frame.router.InterceptorProvider
import com.lanlatix.alrivio.room.interceptor.EnterRoomUriInterceptor
import interceptor.Interceptor

class RoomActivity_IInterceptor : InterceptorProvider {
    private val interceptors: Array<Interceptor> = arrayOf(
        EnterRoomUriInterceptor()
    )

    override fun getInterceptors(): Array<Interceptor> = interceptors
}
