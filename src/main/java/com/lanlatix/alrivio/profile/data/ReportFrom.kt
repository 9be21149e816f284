/*
 * Maps each report entry point to the integer scene code it carries.
 */
package com.lanlatix.alrivio.profile.data

enum class ReportFrom(val scene: Int) {
    /**
     * -1 marks an unset scene; codes 8 to 11 are unused.
     */
    NO_INIT(-1),
    CALL(0),
    CHAT_MESSAGE(1),
    IMAGE_PREVIEW(2),
    ROOM_DETAIL(3),
    ROOM_MEMBER(4),
    SESSION_DETAIL(5),
    USER_PROFILE(6),
    ROOM_DETAIL_MEMBER(7),
    /**
     * The moment codes 12 and 13 equal those in ReportType.
     */
    MOMENT_REPLY(12),
    MOMENT_TOPIC(13)
}
