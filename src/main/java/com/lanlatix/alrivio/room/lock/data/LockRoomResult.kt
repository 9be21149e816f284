/*
 * Defines three distinct result values, with no fields or behaviour attached.
 */
package com.lanlatix.alrivio.room.lock.data

enum class LockRoomResult {
    ChangePWDSuccess,
    Unlocked,
    BeLocked,
}
