/*
 * Request body for a rank list: the board selector, time strings and a seqId that defaults to 0.
 */
package app.rank.data

import com.google.gson.annotations.SerializedName

data class RankListReq(
    @SerializedName("boardInfo") val boardInfo: BoardInfo,
    @SerializedName("boardTime") val boardTime: String,
    @SerializedName("boardDate") val boardDate: String?,
    @SerializedName("seqId") val seqId: Long = 0L
)
