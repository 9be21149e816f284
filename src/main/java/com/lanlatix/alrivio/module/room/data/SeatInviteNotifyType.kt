package com.lanlatix.alrivio.module.room.data

/**
 * type is the numeric code for each seat invite event.
 */
enum class SeatInviteNotifyType(val type: Int) {
    INVITE(1), //邀请上麦
    ACCEPT_INVITE(2), //上麦已受邀
    REJECT_INVITE(3), //拒绝邀请
    GAME_INVITE(4), //邀请进入麦位游戏
    GAME_REJECT(5), //拒绝邀请
}
