/*
 * Enumerates type codes; MATCH, with 1, is the only entry.
 */
package com.lanlatix.alrivio.module.uno.data

enum class LormeRiaType(val type: Int) {
    MATCH(1);

    companion object {

        /**
         * Any code other than 1 gives null.
         */
        fun findByType(type: Int): LormeRiaType? {
            for (value in entries) {
                if (value.type == type) {
                    return value
                }
            }
            return null
        }
    }
}
