/*
 * Names each screen a follow action can start from; every constant carries the lowercase string
 * that identifies that entry point.
 */
package com.lanlatix.alrivio.module.follow.data

/**
 *
 * 关注入口
 *
 */
enum class FollowOpFrom(val from: String) {
    PROFILE("profile"),
    ROOM_PAGE("room_page"),
    ROOM_DETAIL("room_detail"),
    ROOM_MEMBER_CARD("room_member_card"),
    MESSAGE_DETAIL("message_detail"),
    RECOMMEND_FOLLOW("recommend_follow"),
    LIVE_END("live_end"),
    MIC_GRAB_RESULT("mic_grab_result"),
    MOMENT_RESULT("moment_result"),
    GAME_RESULT("game_result")
}
