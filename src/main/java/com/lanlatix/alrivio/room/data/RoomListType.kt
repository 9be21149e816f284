/*
 * Categories of room list, each with the Int value that identifies it.
 */
package com.lanlatix.alrivio.room.data

enum class RoomListType(val value: Int) {
    Popular(0),
    FOLLOW(1),
}
