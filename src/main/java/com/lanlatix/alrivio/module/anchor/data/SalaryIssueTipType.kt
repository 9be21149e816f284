/*
 * Three salary tip kinds with no codes, told apart only by entry.
 */
package com.lanlatix.alrivio.module.anchor.data

enum class SalaryIssueTipType {
    AGENCY_SALARY_TO_CHECK,
    AGENCY_SALARY_ISSUED,
    AGENCY_MANAGER_SALARY_ISSUED,
}
