/*
 * Lists the supported player counts, two to four, and looks one up from a plain integer.
 */
package com.lanlatix.alrivio.module.newludo.data

enum class LudoPlayerCount(val count: Int) {
    PLAYER_2(2),
    PLAYER_3(3),
    PLAYER_4(4),
     ;

    companion object {
        /**
         * Returns null for any count outside two to four; for example, 5 or 0 gives null.
         */
        fun fromCount(value: Int): LudoPlayerCount? {
            return LudoPlayerCount.values().firstOrNull { it.count == value }
        }
    }
}
