/*
 * Plain holder for a salary tip's year, month, message and SalaryIssueTipType, without
 * serialization annotations.
 */
package anchor.dto

import com.lanlatix.alrivio.module.anchor.data.SalaryIssueTipType

data class SalaryIssueTipInfo(
    val year: Int,
    val month: Int,
    val message: String,
    val tipType: SalaryIssueTipType
)
