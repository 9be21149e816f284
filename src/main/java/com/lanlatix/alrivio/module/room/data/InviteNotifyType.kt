/*
 * Maps integer notify-type codes to the two invite kinds.
 */
package com.lanlatix.alrivio.module.room.data

enum class InviteNotifyType(val type: Int) {
    /**
     * 邀请用户
     */
    InviteUser(1),

    /**
     * 推荐厅
     */
    RecommendGuild(2);

    companion object {
        /**
         * Returns null for a null code or any unlisted code, e.g. fromType(3) gives null.
         */
        fun fromType(integer: Int?): InviteNotifyType? {
            return InviteNotifyType.values().firstOrNull {
                integer != null && it.type == integer
            }
        }
    }
}
