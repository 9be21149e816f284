/*
 * Maps each push message kind to its numeric type code; the codes are not contiguous.
 */
package com.lanlatix.alrivio.push.data

enum class PushMessageType(val type: Long) {
    FOLLOWING_JOIN_ROOM(0L),
    IN_BROADCAST(1L),
    NEW_USER_RECALL(2L),
    IM(3L),
    CALL(5L),
    ACTIVITY(6L),
    ACTIVE(1001L),
    PUSH_MSG_LUCKY_PACKAGE(29L)
}
