/*
 * Maps a reward's integer type to a constant, with NO as the fallback.
 */
package com.lanlatix.alrivio.family.data

/**
 * 奖励类型
 */
enum class FamilyRewardType(val type: Int) {
    NO(0), // 无
    VALUE(1), // 数值
    TIME(2); // 时效

    companion object {
        fun fromType(type: Int): FamilyRewardType {
            FamilyRewardType.values().forEach {
                if (it.type == type) {
                    return it
                }
            }
            // Any unmatched code, such as 3, returns NO.
            return NO
        }
    }
}
