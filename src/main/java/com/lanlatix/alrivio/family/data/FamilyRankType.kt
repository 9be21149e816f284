package com.lanlatix.alrivio.family.data

/**
 * Type codes start at 1: season is 1, daily is 2, monthly is 3.
 */
enum class FamilyRankType(val type: Int) {
    SEASON(1), // 赛季榜
    DAILY(2), // 日榜
    MONTH(3) // 月榜
}
