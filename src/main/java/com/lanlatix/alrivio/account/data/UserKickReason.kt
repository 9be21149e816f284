package com.lanlatix.alrivio.account.data

/**
 * 踢下线的原因
 */
enum class UserKickReason(val value: Long) {
    /**
     * 本地 token过期
     */
    REASON_LOCAL_KICK_TOKEN_EXPIRE(-1),

    /**
     * 本地 Ban黑名单
     */
    REASON_LOCAL_KICK_BLOCK(-2),

    /**
     * 用户多点登录踢下线
     */
    REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN(1),

    /**
     * 用户被ban
     */
    REASON_BE_BLOCK(2);
}
