/*
 * Groups the RankInfo entries for one rocket level in a room, as Gson reads them from the level,
 * rankInfo and roomid keys.
 */
package app.rocket

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RocketUserRewardInfo(
    @SerializedName("level")
    val level: Int,
    @SerializedName("rankInfo")
    val rankInfo: List<RankInfo>,
    @SerializedName("roomid")
    val roomid: Int
)
