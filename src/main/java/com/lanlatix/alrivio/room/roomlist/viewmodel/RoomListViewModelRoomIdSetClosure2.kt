/*
 * Each call returns a new, empty LinkedHashSet, which keeps insertion order.
 */
package com.lanlatix.alrivio.room.roomlist.viewmodel

internal object RoomListViewModelRoomIdSetClosure2 : () -> MutableSet<Long> {
    override fun invoke(): MutableSet<Long> = LinkedHashSet()
}
