/*
 * Maps integer evaluation result codes to enum values.
 */
package com.lanlatix.alrivio.module.eldevia.data

/**
 * 游戏结果展示
 */
enum class EldeViaEvaluateResult(val result: Int) {
    FAIL(0), // 失败
    SUCCESS(1), // 成功
    OUT(2); // 出局

    companion object {
        @JvmStatic
        fun getResultBy(result: Int): EldeViaEvaluateResult? {
            // This is a linear search over entries, so an unknown code such as 3 yields null.
            return entries.firstOrNull { it.result == result }
        }

    }

}
