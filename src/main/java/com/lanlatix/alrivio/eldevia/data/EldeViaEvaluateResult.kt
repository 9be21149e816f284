/*
 * Maps the integer evaluation codes 0, 1 and 2 to outcomes; getResultBy returns null for any other
 * code, such as 3.
 */
package com.lanlatix.alrivio.eldevia.data

enum class EldeViaEvaluateResult(val result: Int) {
    FAIL(0),
    SUCCESS(1),
    OUT(2);

    companion object {
        @JvmStatic
        fun getResultBy(result: Int): EldeViaEvaluateResult? {
            return values().firstOrNull { it.result == result }
        }
    }
}
