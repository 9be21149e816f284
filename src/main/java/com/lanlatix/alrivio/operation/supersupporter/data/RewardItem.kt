package com.lanlatix.alrivio.operation.supersupporter.data

import android.os.Parcelable
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.operation.export.R
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlin.math.max

@Parcelize
data class RewardItem(
    /**
     * 奖励类型
     */
    @SerializedName("rewardResourceType")
    val rewardResourceType: Long,
    /**
     * 奖励资源ID
     */
    @SerializedName("rewardResourceId")
    val rewardResourceId: Long,
    /**
     * 名称
     */
    @SerializedName("rewardResourceName")
    val rewardResourceName: String,
    /**
     * 道具url
     */
    @SerializedName("rewardResourceUrl")
    val rewardResourceUrl: String,
    @GsonNullable
    @SerializedName("rewardNum")
    val rewardNum: Int? = null,
    /**
     * 奖励生效时间
     */
    @SerializedName("rewardEffectTime")
    val rewardEffectTime: Long,
    /**
     * 可用时间（秒）
     */
    @GsonNullable
    @SerializedName("rewardDuration")
    val rewardDuration: Int? = null,
    @SerializedName("num")
    val num: Int,
    @SerializedName("goodIdLengthType")
    val goodIdLengthType: Int,
) : Parcelable {
    /**
     * True for any positive duration, so the reward is shown as a span of days, not a count.
     */
    fun isExpiredReward(): Boolean {
        return rewardDuration != null && rewardDuration > 0
    }

    fun getCountDesc(): String {
        return if (isExpiredReward()) {
            // Duration is in seconds, turned to milliseconds and days, then scaled by num (at
            // least 1); e.g. 604800 s with num 2 gives 14 days, if millisToDays returns whole
            // days.
            val days = (DateFormatter.millisToDays((rewardDuration ?: 0) * 1000L) * max(num, 1)).toString()
            ResourceUtils.getString(R.string.operation_days, days)
        } else {
            // A missing rewardNum counts as 0; num below 1 is treated as 1, e.g. rewardNum 5, num
            // 3 gives 15.
            ResourceUtils.getString(R.string.operation_count, ((rewardNum ?: 0) * max(1, num)).toString())
        }
    }
}
