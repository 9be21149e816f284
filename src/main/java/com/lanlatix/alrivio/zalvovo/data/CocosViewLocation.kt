/*
 * Names integer view-position codes; each corner code is the sum of its two edge codes, e.g.
 * TOP_LEFT 5 = TOP 1 + LEFT 4.
 */
package com.lanlatix.alrivio.zalvovo.data

enum class CocosViewLocation(val location: Int) {
    CENTER(0),
    TOP(1),
    BOTTOM(2),
    LEFT(4),
    RIGHT(8),
    TOP_LEFT(5),
    TOP_RIGHT(9),
    BOTTOM_LEFT(6),
    BOTTOM_RIGHT(10);

    companion object {
        /**
         * Returns null for a null code and for any code no constant uses, such as 3.
         */
        fun findByLocation(location: Int?): CocosViewLocation? {
            if (location == null) return null
            return values().find { it.location == location }
        }

        @JvmStatic
        fun map(integer: Int?): CocosViewLocation? {
            return findByLocation(integer)
        }
    }
}
