/*
 * Maps the integer join mode to a constant, defaulting unknown codes to free joining.
 */
package com.lanlatix.alrivio.family.data

/**
 * 加入家族的方式
 */
enum class FamilyJoinMode(val mode: Int) {
    FREE_JOIN(0), // 自由加入
    OWNER_REVIEW_JOIN(1); // 家族长审核加入

    companion object {
        fun fromMode(mode: Int): FamilyJoinMode {
            FamilyJoinMode.values().forEach {
                if (it.mode == mode) {
                    return it
                }
            }
            // Any code other than 0 or 1, such as 7, yields FREE_JOIN.
            return FREE_JOIN
        }
    }
}
