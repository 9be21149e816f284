/*
 * Maps integer family application statuses to enum values, falling back to INVALID.
 */
package com.lanlatix.alrivio.module.family.data

/**
 * 家族申请状态
 */
enum class FamilyApplyStatus(val status: Int) {
    INVALID(-1), // 无效
    TO_HANDLE(0), // 未处理
    PASSED(1), // 已通过
    REJECTED(2), // 已拒绝
    ;

    companion object {
        fun fromStatus(value: Int?): FamilyApplyStatus {
            // A null or unknown code, such as 3, gives INVALID.
            return FamilyApplyStatus.values().find { it.status ==  value} ?: INVALID
        }
    }
}
