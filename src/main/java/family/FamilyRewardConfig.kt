/*
 * Holds two rank numbers read from minRanking and maxRanking, both starting at 0, plus a list of
 * FamilyRewardInfo. FamilySeasonConfig keeps these in configList, so its generated data-class
 * equality depends on the equals written here.
 */
package family

import com.lanlatix.alrivio.module.family.data.FamilyRewardInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class FamilyRewardConfig {

    @SerializedName("minRanking")
    var minRanking: Int = 0

    @SerializedName("maxRanking")
    var maxRanking: Int = 0

    @SerializedName("rewardInfoList")
    lateinit var rewardInfoList: ArrayList<FamilyRewardInfo>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyRewardConfig) return false

        if (minRanking != other.minRanking) return false
        if (maxRanking != other.maxRanking) return false
        if (rewardInfoList != other.rewardInfoList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = minRanking
        result = 31 * result + maxRanking
        result = 31 * result + rewardInfoList.hashCode()
        return result
    }

    override fun toString(): String {
        return "FamilyRewardConfig(minRanking=$minRanking, maxRanking=$maxRanking, rewardInfoList=$rewardInfoList)"
    }
}
