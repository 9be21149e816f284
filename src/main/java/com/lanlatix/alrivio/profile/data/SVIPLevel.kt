/*
 * SVIP levels zero to five, keyed by an integer type, with a lookup from that integer.
 */
package com.lanlatix.alrivio.profile.data

enum class SVIPLevel(val type: Int) {
    ZERO(0), ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);

    companion object {
        /**
         * Scans every level in order; a type with no match, such as 9 or -1, yields ZERO instead
         * of failing.
         */
        fun fromType(type: Int): SVIPLevel {
            for (vipLevel in values()) {
                if (vipLevel.type == type) {
                    return vipLevel
                }
            }
            return ZERO
        }
    }
}
