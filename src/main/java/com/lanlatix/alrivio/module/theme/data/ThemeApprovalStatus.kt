/*
 * Lists theme review states, each with an integer status code from 0 to 2.
 */
package com.lanlatix.alrivio.module.theme.data

enum class ThemeApprovalStatus(val status: Int) {
    UNDER_REVIEW(0), // 审核中
    AUDI_PASSED(1), // 审核通过
    AUDIT_NOT_PASSED(2) // 审核未通过
}
