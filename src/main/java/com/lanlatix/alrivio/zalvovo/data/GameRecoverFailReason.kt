/*
 * Turns an integer recovery-failure code into a localized message; only code 1 has text, and every
 * other code gives an empty string.
 */
package com.lanlatix.alrivio.zalvovo.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R

enum class GameRecoverFailReason(val reason: Int) {
    GAME_OVER(1);

    companion object {
        @JvmStatic
        fun getReasonMessage(failReason: Int): String {
            // firstOrNull gives null for an unmatched code such as 2, which selects the null
            // branch below.
            return when (values().firstOrNull { it.reason == failReason }) {
                GAME_OVER -> {
                    ResourceUtil.getString(R.string.common_game_recover_fail_for_game_over)
                }
                null -> {
                    ""
                }
            }
        }
    }
}
