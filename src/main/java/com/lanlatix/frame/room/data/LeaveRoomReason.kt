/*
 * Reasons for leaving a room, each holding a lowercase string code that matches its constant name.
 */
package com.lanlatix.frame.room.data

/**
 * 离开房间原因
 */
enum class LeaveRoomReason(val reason: String) {
    JOIN_CHANNEL_FAILED("join_channel_failed"), INITIATIVE("initiative"), KICK_OUT(
        "kick_out"
    ),
    ENTER_OTHER_ROOM(
        "enter_other_room"
    ),
    LOGOUT("logout"), REJOIN("rejoin"), ENTER_OTHER_MEDIA(
        "enter_other_media"
    )
}
