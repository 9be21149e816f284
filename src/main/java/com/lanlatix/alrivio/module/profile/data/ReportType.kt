package com.lanlatix.alrivio.module.profile.data

/**
 * The integer value is what identifies the type; MOMENT_REPLY and MOMENT_TOPIC use 12 and 13, the
 * same as in ReportFrom.
 */
enum class ReportType(val value: Int) {

    // 头像举报
    AVATAR(0),
    // 房间封面相关举报
    ROOM_COVER(1),
    // 艺术照举报
    PROFILE_PHOTO(2),
    // 个人简介举报
    PERSONAL_NOTE(3),
    // 私聊相关举报
    IM_CHAT(4),
    // 房间内聊天消息举报
    ROOM_CHAT(5),
    // 昵称举报
    NICK_NAME(6),
    // 房间名称举报
    ROOM_NAME(7),
    // 其他
    OTHER(8),
    // 动态评论
    MOMENT_REPLY(12),
    // 动态话题
    MOMENT_TOPIC(13),
}
