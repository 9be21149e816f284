/*
 * Gson-mapped payload carrying a nullable list of progress rewards and the start and end times
 * that bound them.
 */
package app.operation.newyear

import com.lanlatix.alrivio.module.operation.newyearrechargegift.data.ProgressesRewardInfo
import com.google.gson.annotations.SerializedName

data class NewYearRechargeGiftRewardInfo(
    @SerializedName("progressesRewardInfo")
    val progressesRewardInfo: List<ProgressesRewardInfo>?,
    @SerializedName("endTime")
    val endTime: Long,
    @SerializedName("startTime")
    val startTime: Long
)
