/*
 * Maps numeric levels to grades. getResultBy scans the values in order and returns defaultValue,
 * which is FAIL unless given, for unmatched numbers such as 8.
 */
package com.lanlatix.alrivio.eldevia.data

enum class EldeViaResultLevel(val level: Int) {
    FAIL(0),
    C(1),
    B(2),
    A(3),
    S(4),
    SS(5),
    SSS(6),
    SSS_PLUS(7);

    companion object {
        @JvmStatic
        fun getResultBy(value: Int, defaultValue: EldeViaResultLevel = FAIL): EldeViaResultLevel {
            values().forEach {
                if (it.level == value) return it
            }
            return defaultValue
        }
    }
}
