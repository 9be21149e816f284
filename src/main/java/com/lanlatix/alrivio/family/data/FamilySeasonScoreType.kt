/*
 * Maps the integer source of a family season score to a constant, falling back to UNKNOWN.
 */
package com.lanlatix.alrivio.family.data

/**
 * 家族赛季积分类型
 */
enum class FamilySeasonScoreType(val type: Int) {
    UNKNOWN(0), // 未知
    SEND_GIFT(1), // 赠送/触发礼物
    RECEIVE_GIFT(2), // 收到礼物
    ACTIVITY(3), // 触发活动
    OTHER(4); // 其他

    companion object {
        fun fromType(type: Int): FamilySeasonScoreType {
            FamilySeasonScoreType.values().forEach {
                if (it.type == type) {
                    return it
                }
            }
            // For example, fromType(6) ends up here and returns UNKNOWN.
            return UNKNOWN
        }
    }
}
