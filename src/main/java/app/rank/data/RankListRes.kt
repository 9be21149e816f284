/*
 * Rank list response decoded through ExtReflectiveTypeAdapterFactory: the board selector, user
 * rows, the caller's own row, and optional pair lists with the caller's pair entry. Some JSON keys
 * differ from property names, for example boardRankInfos maps to rankList and userRankInfo to
 * mineRankInfo.
 */
package app.rank.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RankListRes(
    @Must @SerializedName("boardInfo") var boardInfo: BoardInfo,
    @SerializedName("boardRankInfos") var rankList: List<RankListItemData>,
    @GsonNullable @SerializedName("userRankInfo") var mineRankInfo: RankListItemData? = null,
    @Must @SerializedName("scoreType") var scoreType: Int = 0,
    @GsonNullable @SerializedName("cpBoardRankInfos") var cpRankList: List<CpRankInfo>? = null,
    @GsonNullable @SerializedName("cpUserRankInfo") var cpUserRankInfo: CpRankInfo? = null,
    @SerializedName("endTime") var endTime: Long = 0
)
