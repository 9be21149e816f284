/*
 * Room push kinds, each carrying a uri string identical to its constant name.
 */
package com.lanlatix.alrivio.room.sdk.data

enum class RoomPush(val uri: String) {
    MEMBER_JOIN_ROOM("MEMBER_JOIN_ROOM"), // 成员进入
    MEMBER_LEAVE_ROOM("MEMBER_LEAVE_ROOM"), // 成员离开
    MIC_SEAT_CHANGED("MIC_SEAT_CHANGED")    // 座位状态变化
}
