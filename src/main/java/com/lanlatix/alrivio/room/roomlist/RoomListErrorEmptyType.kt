package com.lanlatix.alrivio.room.roomlist

/**
 * Three constants: two named empty cases and one network error.
 */
enum class RoomListErrorEmptyType {
    PopularEmpty,
    FollowEmpty,
    NetError,
}
