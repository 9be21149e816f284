package com.lanlatix.alrivio.profile.data

/**
 * 女神特权奖励类型。
 */
public enum class LadyPrivilegeRewardType(public val type: Long) {
    /**
     * 头像框类型。
     */
    AvatarFrame(0L)
}
