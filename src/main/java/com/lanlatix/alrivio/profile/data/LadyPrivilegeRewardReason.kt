package com.lanlatix.alrivio.profile.data

/**
 * 女神特权奖励原因。
 */
public enum class LadyPrivilegeRewardReason(public val type: String) {
    /**
     * 粉丝
     */
    FANS("fans")
}
