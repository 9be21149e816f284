/*
 * Reward kinds keyed by integer code, with NO marking an invalid type.
 */
package com.lanlatix.alrivio.module.family.data

/**
 * 奖励类型
 * 枚举（1价值奖励,2时长奖励）
 */
enum class FamilyRewardType(val type: Int) {
    // 无效类型
    NO(0),
    VALUE(1),
    TIME(2),
    ;

    companion object {
        fun fromType(type: Int): FamilyRewardType {
            // An unmatched code, such as 3, gives NO.
            return entries.find { it.type == type } ?: NO
        }
    }
}
