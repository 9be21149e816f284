/*
 * Maps a player count to its entry; only 4 is defined, and other counts give null.
 */
package com.lanlatix.alrivio.module.okey101.data

/**
 * 101 人数（目前 4 人）
 */
enum class Okey101PlayerCount(val count: Int) {
    PLAYER_4(4);

    companion object {
        fun fromCount(count: Int): Okey101PlayerCount? {
            return entries.find { it.count == count }
        }
    }
}
