/*
 * Integer codes for a seat request: 1 applies, 0 cancels.
 */
package com.lanlatix.alrivio.module.room.data

enum class UpMicRequestType(val type: Int) {
    Apply(1),
    Cancelled(0)
}
