/*
 * Names the places a follow action can start from, and each one carries a lowercase string code in
 * from for code that needs the text form.
 */
package com.lanlatix.alrivio.follow.data

enum class FollowOpFrom(val from: String) {
    PROFILE("profile"), // 他人主页
    ROOM_PAGE("room_page"), // 房间
    ROOM_DETAIL("room_detail"), // 房间详情
    ROOM_MEMBER_CARD("room_member_card"), // 房间用户卡片
    MESSAGE_DETAIL("message_detail"), // 消息详情
    RECOMMEND_FOLLOW("recommend_follow"), // 推荐
    LIVE_END("live_end"), // 结算页
    MIC_GRAB_RESULT("mic_grab_result"), // 抢麦结果
    MOMENT_RESULT("moment_result")
}
