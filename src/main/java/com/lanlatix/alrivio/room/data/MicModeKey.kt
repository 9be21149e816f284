/*
 * String keys for the layout and mode entries of a mic mode.
 */
package com.lanlatix.alrivio.room.data

enum class MicModeKey(val key: String) {
    LAYOUT("layout"),
    MODE("mode")
}
