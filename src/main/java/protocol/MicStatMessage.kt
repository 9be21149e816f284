package protocol

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * MIC_COMMON_STAT_PUSH: a room's statistics of one kind ([statType] 6: the grab-mic game's places,
 * [rankMap] by the players' uids), under a [version] that only grows; also the answer of the game's
 * rank request.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicStatMessage(
    @Must @SerializedName("roomId") val roomId: Long,
    @SerializedName("statType") val statType: Int,
    @SerializedName("version") val version: Long,
    @SerializedName("rankMap") val rankMap: Map<String, EldeViaRankInfo>,
)
