/*
 * Approval codes; ThemeInfo.isUnderReviewOrAuditNotPassed matches codes 0 and 2.
 */
package com.lanlatix.alrivio.theme.data

enum class ThemeApprovalStatus(val status: Int) {
    UNDER_REVIEW(0),
    AUDI_PASSED(1),
    AUDIT_NOT_PASSED(2),
}
