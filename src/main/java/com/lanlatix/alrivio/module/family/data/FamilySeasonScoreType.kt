package com.lanlatix.alrivio.module.family.data

/**
 * type holds the wire code; fromType maps any other value to UNKNOWN, so new server codes never
 * throw.
 */
enum class FamilySeasonScoreType(val type: Int) {
    UNKNOWN(0),
    SEND_GIFT(1),//发礼物
    RECEIVE_GIFT(2),//收礼物
    ACTIVITY(3),//家族活动
    OTHER(4);//其他

    companion object {
        // Unmatched values fall back to UNKNOWN
        fun fromType(type: Int): FamilySeasonScoreType {
            return values().firstOrNull { it.type == type } ?: UNKNOWN
        }
    }
}
