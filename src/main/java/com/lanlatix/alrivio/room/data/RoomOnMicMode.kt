/*
 * Maps integer on-mic modes to Open or Invite; fromMode returns null for null or unknown values.
 */
package com.lanlatix.alrivio.room.data

enum class RoomOnMicMode(val mode : Int) {
    Open(1),
    Invite(0);

    companion object {
        fun fromMode(value: Int?) = values().find { it.mode == value }
    }
}
