/*
 * Kinds of reported content with integer codes; after 8 the values jump to 12 for the moment
 * entries.
 */
package com.lanlatix.alrivio.profile.data

enum class ReportType(val value: Int) {
    AVATAR(0),
    ROOM_COVER(1),
    PROFILE_PHOTO(2),
    PERSONAL_NOTE(3),
    IM_CHAT(4),
    ROOM_CHAT(5),
    NICK_NAME(6),
    ROOM_NAME(7),
    OTHER(8),
    MOMENT_REPLY(12),
    MOMENT_TOPIC(13)
}
