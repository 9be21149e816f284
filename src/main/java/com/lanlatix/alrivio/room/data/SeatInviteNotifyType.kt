/*
 * Integer codes 1 to 5 for seat and game invite notifications.
 */
package com.lanlatix.alrivio.room.data

enum class SeatInviteNotifyType(val type: Int) {
    INVITE(1),
    ACCEPT_INVITE(2),
    REJECT_INVITE(3),
    GAME_INVITE(4),
    GAME_REJECT(5),
}
