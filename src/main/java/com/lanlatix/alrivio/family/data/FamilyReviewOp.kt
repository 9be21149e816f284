package com.lanlatix.alrivio.family.data

/**
 * 加入审核操作
 */
enum class FamilyReviewOp(val op: Int) {
    /**
     * Codes are the values sent for the review action; AGREE is 1, REJECT is 2.
     */
    AGREE(1), // 同意
    REJECT(2) // 拒绝
}
