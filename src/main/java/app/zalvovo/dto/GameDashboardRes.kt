/*
 * Holds a player's game dashboard statistics, parsed by the extended reflective Gson adapter. It
 * carries uid, weekly rank and wins, total wins, win rate, reward and play totals, and the week's
 * top user. equals and hashCode read all eight fields in the same order, so equal objects share a
 * hash.
 */
package app.zalvovo.dto

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import app.rank.data.RankListItemData

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class GameDashboardRes {
    @SerializedName("uid")
    private val uid: Long = 0L

    @SerializedName("weekRank")
    private val weekRank: Long = 0L

    @SerializedName("weekWinNum")
    private val weekWinNum: Long = 0L

    @SerializedName("winNum")
    val winNum: Long = 0L

    @GsonNullable
    @SerializedName("winRate")
    val winRate: Double? = null

    @GsonNullable
    @SerializedName("totalGainReward")
    val totalGainReward: Int = 0

    @GsonNullable
    @SerializedName("totalPlayCount")
    val totalPlayCount: Int = 0

    @GsonNullable
    @SerializedName("weekTopUser")
    private val weekTopUser: RankListItemData? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameDashboardRes) return false
        if (uid != other.uid) return false
        if (weekRank != other.weekRank) return false
        if (weekWinNum != other.weekWinNum) return false
        if (winNum != other.winNum) return false
        // boxed comparison, as Double.equals
        if (winRate as Any? != other.winRate) return false
        if (totalGainReward != other.totalGainReward) return false
        if (totalPlayCount != other.totalPlayCount) return false
        if (weekTopUser != other.weekTopUser) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in with the multiplier 31, in the same order as equals, and null fields
        // add 0. Example: uid 1 with every other field 0 or null gives 1, 31, 961, 29791, 923521,
        // 28629151, 887503681. The next step, 27512614111, wraps in Int to 1742810335, and adding
        // 0 for weekTopUser leaves 1742810335.
        var result = uid.hashCode()
        result = 31 * result + weekRank.hashCode()
        result = 31 * result + weekWinNum.hashCode()
        result = 31 * result + winNum.hashCode()
        result = 31 * result + (winRate?.hashCode() ?: 0)
        // Int fields are added as they are, because an Int's hash is its own value.
        result = 31 * result + totalGainReward
        result = 31 * result + totalPlayCount
        result = 31 * result + (weekTopUser?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GameDashboardRes(uid=$uid, weekRank=$weekRank, weekWinNum=$weekWinNum, winNum=$winNum, " +
                "winRate=$winRate, totalGainReward=$totalGainReward, totalPlayCount=$totalPlayCount, " +
                "weekTopUser=$weekTopUser)"
    }
}
