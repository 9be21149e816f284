package com.lanlatix.alrivio.room.admin

/**
 * Told when the owner removes the admin [uid] from a row of the room's admin list.
 */
interface RoomAdminCallbacks {
    fun onRemoveAdmin(uid: Long)
}
