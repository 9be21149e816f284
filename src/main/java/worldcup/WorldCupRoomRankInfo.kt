/*
 * Gson model pairing a room's rank with a Long score gap, parsed through
 * ExtReflectiveTypeAdapterFactory. Unlike WorldCupGameInfo, neither field carries @Must.
 */
package worldcup

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WorldCupRoomRankInfo(
    @SerializedName("roomRank")
    val roomRank: Int,
    @SerializedName("rankScoreGap")
    val rankScoreGap: Long,
)
