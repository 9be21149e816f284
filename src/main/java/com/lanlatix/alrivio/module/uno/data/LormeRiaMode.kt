/*
 * Enumerates mode codes; CLASSIC, with 0, is the only entry.
 */
package com.lanlatix.alrivio.module.uno.data

enum class LormeRiaMode(val mode: Int) {
    CLASSIC(0);

    companion object {

        /**
         * Returns null for any code other than 0.
         */
        fun findByMode(mode: Int): LormeRiaMode? {
            for (value in values()) {
                if (value.mode == mode) {
                    return value
                }
            }
            return null
        }
    }
}
