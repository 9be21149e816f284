/*
 * Salary status for a year and month, with three flags: whether last month's salary was verified,
 * whether the anchor's salary was paid and whether the proxy's salary was paid.
 */
package anchor.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class
)
data class AnchorSalaryVerifyInfo(
    @SerializedName("year") var year: Int,
    @SerializedName("month") var month: Int,
    @SerializedName("lastMonthSalaryVerified") var lastMonthSalaryVerified: Boolean,
    @SerializedName("lastMonthAnchorSalaryPaid") var lastMonthAnchorSalaryPaid: Boolean,
    @SerializedName("lastMonthProxySalaryPaid") var lastMonthProxySalaryPaid: Boolean,
)
