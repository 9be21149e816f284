package com.lanlatix.frame.room.data

// 房间成员角色
enum class MemberRoomRole {
    UNKNOWN, // 未知
    OWNER, // 主持
    ADMIN, // 管理员
    AUDIENCE; // 观众

    /**
     * UNKNOWN and AUDIENCE both give false, so an unresolved role is treated like an audience
     * member.
     */
    fun isRoomOwnerOrAdmin() = this == OWNER || this == ADMIN
}
