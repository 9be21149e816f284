/*
 * Names two room member scenes, each tied to a fixed integer value.
 */
package com.lanlatix.alrivio.module.room.data

enum class RoomMemberScene(val value: Int) {
    INVITE(1),
    RANK_BOARD(2)
}
