/*
 * Integer codes for kinds of backpack items, running from EXP (1) to GIFT (10).
 */
package com.lanlatix.alrivio.backpack

enum class PackageItemType(val type: Int) {
    EXP(1),
    GOOD(2),
    CUSTOM_ID(3),
    VIP1(4),
    VIP2(5),
    VIP3(6),
    VIP4(7),
    VIP5(8),
    VIP6(9),
    GIFT(10)

    ;

    companion object {
        /**
         * Scans every value in turn, so an unknown code such as 0 or 11 yields null.
         */
        fun fromType(type: Int): PackageItemType? {
            values().forEach {
                if (it.type == type) return it
            }
            return null
        }
    }
}
