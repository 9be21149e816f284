package rankdata

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.rank.data.RankListErrorEmptyType

/**
 * Which board: [range] 0 all regions, 1 the user's region; [type] 0 rooms, 1 gifters, 2 stars,
 * 4 and 5 couples; [time] 0 day, 1 week, 2 month, 3 total.
 */
data class RankQuery(
    @SerializedName("range") val range: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("time") val time: Int,
)

/**
 * A board at a moment: [boardTime] the picked time, [boardDate] the picked day as the picker shows it.
 */
data class RankRequest(
    @SerializedName("boardInfo") val boardInfo: RankQuery,
    @SerializedName("boardTime") val boardTime: String,
    @SerializedName("boardDate") val boardDate: String?,
)

/**
 * A board as the server ranks it, with the user's own entry (or couple) and whether scores are
 * diamonds (scoreType 1).
 */
data class CoupleRankData(
    @SerializedName("boardRankInfos") val rankList: List<CoupleRankGroup>,
    @SerializedName("userRankInfo") val myRank: CoupleMember? = null,
    @SerializedName("userCouple") val myCouple: CoupleRankGroup? = null,
    @SerializedName("scoreType") val scoreType: Int = 0,
)

/**
 * A board page as the list shows it; [isSuccess] false keeps the rows last shown.
 */
data class RankListResult(
    val list: List<CoupleMember>,
    val mine: CoupleMember? = null,
    val useDiamond: Boolean = false,
) {
    var isSuccess: Boolean = true
}

object RankListResultMapper {
    fun map(data: CoupleRankData): RankListResult =
        RankListResult(data.rankList, data.myRank, data.scoreType == 1)
}

/**
 * The row a rank page shows when its board is empty or failed to load.
 */
data class RankErrorEmptyItem(val type: RankListErrorEmptyType) : RankListItem()
