package com.lanlatix.alrivio.room.roomlist

/**
 * Four room-list entrance values. Declaration order fixes each constant's ordinal.
 */
enum class RoomListEntrance {
    RANK,

    PARTY_SQUARE,

    MIC_GRAB,

    CALL_MATCH,
}
