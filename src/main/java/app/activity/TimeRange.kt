package app.activity

import com.google.gson.annotations.SerializedName

/**
 * 活动时间范围
 */
data class TimeRange(
    @SerializedName("fromTime")
    var fromTime: Long = 0L,
    @SerializedName("toTime")
    var toTime: Long = 0L
)
