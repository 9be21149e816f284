/*
 * Maps the integer kick-reason codes 0 to 3 to mic kick causes.
 */
package com.lanlatix.alrivio.module.room.data

enum class MicKickReason(val value: Int) {
    KICK_USER_NOT_IN_ROOM(0), // 用户不在房间
    KICK_BY_OWNER(1), // 被房主踢
    KICK_BY_MIC_SEAT_SCALE(2),// 05麦位被下
    KICK_BY_NOT_PREPARE(3);// 没有准备时被踢

    companion object {
        /**
         * Returns null for any code outside 0 to 3, e.g. fromValue(4) gives null.
         */
        fun fromValue(value: Int): MicKickReason? {
            return entries.firstOrNull {
                it.value == value
            }
        }
    }
}
