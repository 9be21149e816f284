/*
 * Enumerates magic mode codes; CLOSE, with 0, is the only entry.
 */
package com.lanlatix.alrivio.module.uno.data

enum class UnoMagicMode(val mode: Int) {
    CLOSE(0);

    companion object {

        /**
         * Returns null for any code other than 0.
         */
        fun findByMode(mode: Int): UnoMagicMode? {
            for (value in entries) {
                if (value.mode == mode) {
                    return value
                }
            }
            return null
        }
    }
}
