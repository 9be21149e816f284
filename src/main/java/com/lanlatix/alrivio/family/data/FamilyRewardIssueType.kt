/*
 * Maps a reward's integer issue type, meaning who receives it, to a constant.
 */
package com.lanlatix.alrivio.family.data

/**
 * 奖励发放类型
 */
enum class FamilyRewardIssueType(val type: Int) {
    UNKNOWN(0), // 未知
    FAMILY(1), // 家族全员
    FAMILY_MEMBER(2), // 家族成员
    FAMILY_OWNER(3), // 家族长
    FAMILY_CONTRIBUTE_TOP(4); // 贡献榜top

    companion object {
        fun fromType(type: Int): FamilyRewardIssueType {
            FamilyRewardIssueType.values().forEach {
                if (it.type == type) {
                    return it
                }
            }
            // Codes outside 0..4, such as 9, map to UNKNOWN.
            return UNKNOWN
        }
    }
}
