/*
 * Maps a raw integer to a network type, returning UNKNOWN for null or any unmatched value.
 */
package com.lanlatix.alrivio.ludo.data

enum class NetworkType(var type: Int) {
    UNKNOWN(-1),
    HTTP(0),
    SOCKET(1);

    companion object {
        fun fromValue(integer: Int?): NetworkType {
            return values().firstOrNull { integer != null && it.type == integer } ?: UNKNOWN
        }
    }
}
