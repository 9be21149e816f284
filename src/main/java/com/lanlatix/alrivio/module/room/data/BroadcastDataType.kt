/*
 * Gives broadcast content kinds integer codes: Text is 0, Image is 1.
 */
package com.lanlatix.alrivio.module.room.data

enum class BroadcastDataType(val type: Int) {
    Text(0),
    Image(1),
}
