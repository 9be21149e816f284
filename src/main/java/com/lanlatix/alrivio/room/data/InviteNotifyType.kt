/*
 * Invite notification kinds, looked up by integer code.
 */
package com.lanlatix.alrivio.room.data

enum class InviteNotifyType(val type: Int) {
    InviteUser(1), // 邀请用户
    RecommendGuild(2); // 推荐公会

    companion object {
        /**
         * Returns null when type is null or matches no entry.
         */
        fun findByType(type: Int?): InviteNotifyType? {
            return values().find { it.type == type }
        }
    }
}
