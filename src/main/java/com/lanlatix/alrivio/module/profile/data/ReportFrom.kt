/*
 * Names where a report was started, each with an integer scene code; NO_INIT uses -1.
 */
package com.lanlatix.alrivio.module.profile.data

enum class ReportFrom(val scene: Int) {
    NO_INIT(-1),

    // 拨号面板举报
    CALL(0),
    // 私聊消息举报
    CHAT_MESSAGE(1),
    IMAGE_PREVIEW(2),

    ROOM_DETAIL(3),

    ROOM_MEMBER(4),

    // 私聊对象资料页举报
    SESSION_DETAIL(5),
    USER_PROFILE(6),
    ROOM_DETAIL_MEMBER(7),
    /**
     * Scene codes jump from 7 to 12 here.
     */
    MOMENT_REPLY(12),
    MOMENT_TOPIC(13),
}
