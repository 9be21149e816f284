/*
 * Four plain states, with no codes, for applying to be on mic.
 */
package com.lanlatix.alrivio.module.room.data

enum class ApplyOnMicStatus {
    OnMic, Applied, NotApplied, Handled
}
