/*
 * Three plain states with no backing values, compared by identity.
 */
package com.lanlatix.alrivio.module.room.data

enum class InviteOnMicEntryStatus {
    /**
     * 已收到申请
     */
    HasApplication,

    /**
     * 可以申请
     */
    CanApply,

    /**
     * 等待用户邀请
     */
    WaitingApply
}
