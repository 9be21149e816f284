/*
 * Maps a join application's integer status code to a constant, where fromStatus resolves codes by
 * linear search.
 */
package com.lanlatix.alrivio.family.data

/**
 * 加入申请处理结果
 */
enum class FamilyApplyStatus(val status: Int) {
    INVALID(-1), // 无效
    TO_HANDLE(0), // 待处理
    PASSED(1), // 通过
    REJECTED(2); // 拒绝

    companion object {
        fun fromStatus(status: Int?): FamilyApplyStatus {
            FamilyApplyStatus.values().forEach {
                if (status != null && it.status == status) {
                    return it
                }
            }
            // Reached for null or any code outside -1..2; for example, fromStatus(5) returns
            // INVALID.
            return INVALID
        }
    }
}
