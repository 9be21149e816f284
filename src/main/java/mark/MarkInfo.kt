package mark

import com.google.gson.annotations.SerializedName

/**
 * A ranking mark shown on a profile (hall of fame): which title it is, the rank reached and the
 * mark's level, which picks its background.
 */
data class MarkInfo(
    @SerializedName("titleId") val titleId: Int,
    @SerializedName("rank") val rank: Int,
    @SerializedName("level") val level: Int,
)
