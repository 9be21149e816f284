/*
 * Reward recipient kinds with integer codes, where a lookup of an unlisted code yields UNKNOWN.
 */
package com.lanlatix.alrivio.module.family.data

/**
 * 奖励发放对象类型
 * 枚举（1家族，2族员，3族长，4家族贡献排名靠前）
 */
enum class FamilyRewardIssueType(val type: Int) {
    UNKNOWN(0),
    FAMILY(1),
    FAMILY_MEMBER(2),
    FAMILY_OWNER(3),
    FAMILY_CONTRIBUTE_TOP(4),
    ;

    companion object {
        fun fromType(type: Int): FamilyRewardIssueType {
            // For example, 0 and 7 both give UNKNOWN.
            return entries.find { it.type == type } ?: UNKNOWN
        }
    }
}
