/*
 * Marks broadcast content as text or image through an integer type code.
 */
package com.lanlatix.alrivio.room.data

enum class BroadcastDataType(val type: Int) {
    Text (0),
    Image (1)
}
