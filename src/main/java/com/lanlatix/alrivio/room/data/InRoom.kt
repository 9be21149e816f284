/*
 * Encodes whether a user is in a room as 0 or 1.
 */
package com.lanlatix.alrivio.room.data

enum class InRoom(val value: Int) {
    NOT_IN(0),
    IN(1)
}
