package com.lanlatix.alrivio.room.minimize.manager

/**
 * The small floating room window shown over other screens while the user stays in a room.
 */
interface MinimizeRoomApi {
    fun init()

    fun postRemoveMinimizedRoomView()
}
