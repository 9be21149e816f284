package com.lanlatix.frame.room.data

/**
 * - [ROOM_LEAVE] 退房.
 * - [ROOM_LEAVING] 正在退房-中间状态.
 * - [ROOM_JOINING] 正在进房-中间状态.
 * - [ROOM_IN] 在房内.
 */
enum class RoomState {
    ROOM_LEAVE, ROOM_LEAVING, ROOM_JOINING, ROOM_IN;

    /**
     * Relies on declaration order, so ROOM_IN counts as at least every state and ROOM_LEAVE only
     * as itself; reordering entries changes every check.
     */
    fun isAtLeast(state: RoomState) = this >= state
}
