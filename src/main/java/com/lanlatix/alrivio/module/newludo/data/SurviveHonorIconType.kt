/*
 * Maps the integer honor icon type in game results to a named kind, with UNKNOWN as the catch-all.
 */
package com.lanlatix.alrivio.module.newludo.data

enum class SurviveHonorIconType(val type: Int) {
    UNKNOWN(-1),

    /**
     * 游戏结束后存活的玩家
     */
    SURVIVE(0),

    /**
     * 游戏打到最后一轮，存活数大于2的玩家
     */
    FIGHTER(1),

    /**
     * 游戏第一轮，存活数大于2的玩家，或游戏结束时结算的第一个玩家
     */
    FIRST_BLOOD(2)
     ;

    companion object {
        /**
         * Never returns null: an unlisted value such as 7 falls back to UNKNOWN, and -1 matches
         * UNKNOWN directly.
         */
        fun fromType(value: Int): SurviveHonorIconType {
            return values().firstOrNull { it.type == value } ?: UNKNOWN
        }
    }
}
