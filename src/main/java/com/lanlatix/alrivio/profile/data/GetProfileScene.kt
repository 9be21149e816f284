/*
 * Names the context a profile lookup comes from, and each constant carries a lowercase snake-case
 * string that equals its own name in lower case.
 */
package com.lanlatix.alrivio.profile.data

/**
 * 查询用户资料场景枚举
 *
 * 不同场景下查询用户资料所属的不同的场景
 */
public enum class GetProfileScene(public val scene: String) {
    UNDEFINED("undefined"),
    ROOM_SEAT("room_seat"),
    ROOM_CHAT("room_chat"),
    ROOM_ADMIN_LIST("room_admin_list"),
    ROOM_ONLINE_LIST("room_online_list"),
    ROOM_MEMBER_SELECT("room_member_select"),
    ROOM_INVITE_SINGLE_PK("room_invite_single_pk"),
    ROOM_SEAT_MATCHING("room_seat_matching"),
    ROOM_MEMBER("room_member"),
    ROOM_SEAT_INVITE("room_seat_invite"),
    ROOM_PK_MVP("room_pk_mvp"),
    ROOM_SEND_GIFT_FROM_CHAT("room_send_gift_from_chat"),
    ROOM_OWNER("room_owner")
}
