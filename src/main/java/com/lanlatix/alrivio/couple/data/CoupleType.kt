/*
 * Maps relationship types to integer codes: Couple is 1 and Friend is 2.
 */
package com.lanlatix.alrivio.couple.data

enum class CoupleType(val type: Int) {
    Couple(1), Friend(2);

    companion object {
        /**
         * Searches the constants one by one. An unknown code such as 3 returns null rather than
         * throwing.
         */
        fun fromType(type: Int): CoupleType? {
            for (value in values()) {
                if (value.type == type) {
                    return value
                }
            }
            return null
        }
    }
}
