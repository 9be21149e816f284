/*
 * Status codes that MicSeatInfo compares against its micStatus field.
 */
package com.lanlatix.alrivio.room.data

enum class MicSeatStatus(val status: Int) {
    NORMAL(0),
    MUTE(1),
    LOCK(2)
}
