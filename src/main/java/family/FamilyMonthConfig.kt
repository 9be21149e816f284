/*
 * Holds one month's family reward setup, read by Gson. On demand it flattens the per-ranking-band
 * configs into a single reward list.
 */
package family

import com.lanlatix.alrivio.module.family.data.FamilyRewardInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 家族月配置資訊
 * [month] 配置月份
 * [startTime] 開始時間
 * [endTime] 結束時間
 * [status] 狀態
 * [configList] 家族獎勵配置列表
 * [rewardList] 獎勵列表
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FamilyMonthConfig(
    @SerializedName("month")
    val month: String,

    @SerializedName("startTime")
    val startTime: Long,

    @SerializedName("endTime")
    val endTime: Long,

    @SerializedName("status")
    val status: Int,

    @SerializedName("packageConfigList")
    private val configList: List<FamilyRewardConfig>,

    var rewardList: ArrayList<FamilyRewardInfo> = ArrayList(),
) : DiffItem {

    val isMonthEmpty: Boolean
        get() = month.isEmpty()

    /**
     * Matches on month, both times and status only, and leaves the reward lists out.
     */
    override fun isSameItem(newItem: DiffItem): Boolean {
        val other = newItem as? FamilyMonthConfig ?: return false
        return month == other.month && startTime == other.startTime && endTime == other.endTime && status == other.status
    }

    /**
     * Fills rewardList from configList on the first call and then returns that same list; a list
     * passed in non-empty skips the fill. Each reward object is changed in place to carry its
     * band. For example, a band 1–3 with two rewards plus a band 4–10 with one reward gives three
     * entries, the first two stamped 1 to 3.
     */
    fun getRewards(): List<FamilyRewardInfo> {
        if (rewardList.isNotEmpty()) {
            return rewardList
        }
        configList.forEach { config ->
            config.rewardInfoList.forEach { info ->
                info.apply {
                    minRanking = config.minRanking
                    maxRanking = config.maxRanking
                }
                // rewardList is a data-class constructor property, so filling it here changes the
                // generated equals and hashCode.
                rewardList.add(info)
            }
        }
        return rewardList
    }

    companion object {
        fun createEmpty() = FamilyMonthConfig("", 0L, 0, 0, emptyList())
    }


}
