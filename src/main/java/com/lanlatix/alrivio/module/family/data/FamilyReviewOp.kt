package com.lanlatix.alrivio.module.family.data

/**
 * 家族审核的操作类型
 */
enum class FamilyReviewOp(val op: Int) {
    /**
     * Int codes of the review operation; 0 is not used.
     */
    AGREE(1), // 同意
    REJECT(2), // 拒绝
    ;
}
