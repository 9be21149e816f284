package com.lanlatix.alrivio.module.room.data

/**
 * The stored value is not unique: FOLLOW and VIDEO both use 1.
 */
enum class RoomListType(val value: Int) {
    Popular(0),//热门
    FOLLOW(1),//关注
    VIDEO(1),//视频
}
