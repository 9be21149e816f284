/*
 * Pairs each room kick-out reason with the Long code it carries.
 */
package com.lanlatix.alrivio.room.data

// 房间被踢原因
enum class RoomKickOutReason(val value: Long) {
    KickInvisibleByLockRoom(3)
}
