/*
 * Lists the places a profile can be requested from. Each constant carries a lowercase snake_case
 * string that matches its own name.
 */
package com.lanlatix.alrivio.module.profile.data

enum class GetProfileScene(val scene: String) {
    /**
     * UNDEFINED is the only constant whose string does not name a particular screen or flow.
     */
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
    ROOM_OWNER("room_owner"),
    ROOM_GUESS("room_guess"),
    /**
     * From here on the constants name screens and flows outside a room, except ROOM_SEAT_CP at the
     * end.
     */
    ANCHOR_INVITE_MESSAGE("anchor_invite_message"),
    CALL_MATCH_NOTIFICATION("call_match_notification"),
    SAY_HI("say_hi"),
    NO_INTIMACY_REMIND("no_intimacy_remind"),
    SEND_BACKPACK("send_backpack"),
    NEWER_SEND_GIFT("newer_send_gift"),
    HEADLINE_SWITCH("headline_switch"),
    LEVEL_UPGRADE("level_upgrade"),
    LEVEL_PAGE("level_page"),
    MEDAL_LIST("medal_list"),
    MESSAGE_LIST("message_list"),
    PROFILE_PAGE("profile_page"),
    LIVE_END("live_end"),
    RANK_LIST("rank_list"),
    RECEIVE_LUDO_INVITE("receive_ludo_invite"),
    /**
     * A trailing comma after the last entry is allowed because nothing follows the entries in the
     * enum body.
     */
    ROOM_SEAT_CP("room_seat_cp"),
}
