/*
 * Names three salary tip kinds, with no integer code attached.
 */
package com.lanlatix.alrivio.anchor.data

enum class SalaryIssueTipType {
    AGENCY_SALARY_TO_CHECK,

    AGENCY_SALARY_ISSUED,

    AGENCY_MANAGER_SALARY_ISSUED

}
