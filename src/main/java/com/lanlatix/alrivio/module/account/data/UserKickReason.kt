/*
 * Defines kick reasons with Long codes: negative codes are local kicks, and positive codes come
 * from the backend.
 */
package com.lanlatix.alrivio.module.account.data

enum class UserKickReason(val value: Long) {
    REASON_LOCAL_KICK_TOKEN_EXPIRE(-1),  //token过期
    REASON_LOCAL_KICK_BLOCK(-2), //本地踢人：账号被冻结
    REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN(1), //后端踢人：如果在两个设备上登陆，后端会踢另一台设备
    REASON_BE_BLOCK(2), //后端踢人：冻结
}
