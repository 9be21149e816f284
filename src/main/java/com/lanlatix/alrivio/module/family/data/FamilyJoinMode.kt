/*
 * Family join modes with integer codes and a lenient lookup.
 */
package com.lanlatix.alrivio.module.family.data

/**
 * 家族加入模式
 */
enum class FamilyJoinMode(val mode: Int) {
    FREE_JOIN(0), // 自由加入，无需审核
    OWNER_REVIEW_JOIN(1); // 需要审核

    companion object {
        fun fromMode(mode: Int): FamilyJoinMode {
            // An unknown code, such as 5, falls back to FREE_JOIN.
            return FamilyJoinMode.values().firstOrNull { it.mode == mode } ?: FREE_JOIN
        }
    }
}
