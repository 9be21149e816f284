/*
 * Enumerates supported player counts; four is the only one.
 */
package com.lanlatix.alrivio.module.uno.data

enum class UnoPlayerCount(val count: Int) {
    PLAYER_4(4);

    companion object {

        /**
         * Returns null for any count other than 4, such as 2.
         */
        fun findByCount(count: Int): UnoPlayerCount? {
            for (value in entries) {
                if (value.count == count) {
                    return value
                }
            }
            return null
        }
    }
}
