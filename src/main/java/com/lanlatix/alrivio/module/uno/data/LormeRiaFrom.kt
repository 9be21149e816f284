/*
 * Maps the integer from-codes 0, 1 and 2 to named entries.
 */
package com.lanlatix.alrivio.module.uno.data

enum class LormeRiaFrom(val from: Int) {
    INITIATIVE(0),
    ABNORMAL_BACK(1),
    NEW_USER_REWARD(2);

    companion object {

        /**
         * Scans the entries in order; an unknown code returns null rather than throwing.
         */
        fun findByFrom(from: Int): LormeRiaFrom? {
            for (value in entries) {
                if (value.from == from) {
                    return value
                }
            }
            return null
        }
    }
}
