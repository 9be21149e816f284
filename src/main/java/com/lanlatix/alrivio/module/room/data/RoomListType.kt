package com.lanlatix.alrivio.module.room.data

/**
 * Each list has a stored value of its own.
 */
enum class RoomListType(val value: Int) {
    Popular(0),//热门
    FOLLOW(1),//关注
    VIDEO(2),//视频
}
