/*
 * Reasons a user is removed from a mic seat, with integer codes.
 */
package com.lanlatix.alrivio.room.data

enum class MicKickReason(val value: Int) {
    KICK_USER_NOT_IN_ROOM(0), // 用户不在房间
    KICK_BY_OWNER(1),
    KICK_BY_MIC_SEAT_SCALE(2), // 麦位缩减模式导致的踢下麦
    KICK_BY_NOT_PREPARE(3); // 上麦未READY

    companion object {
        /**
         * Returns null for any code outside 0 to 3.
         */
        fun findByValue(value: Int): MicKickReason? = values().find { it.value == value }
    }
}
