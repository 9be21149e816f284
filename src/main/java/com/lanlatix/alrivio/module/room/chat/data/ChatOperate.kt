/*
 * Maps room chat control operations to integer codes 0 to 5; fromOp returns null for any other
 * code.
 */
package com.lanlatix.alrivio.module.room.chat.data

enum class ChatOperate(val op: Int) {
    ROOM_OPEN(0),
    ROOM_CLOSE(1),
    USER_MUTE(2),
    USER_UN_MUTE(3),
    GET_STATUS(4),
    OPEN_FOR_MIC_USER_AND_ADMIN(5),
    ;

    companion object {
        fun fromOp(op: Int): ChatOperate? {
            return values().find { it.op == op }
        }
    }
}
