package protocol

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * A grab-mic player's place in the game; null while the player has none.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EldeViaRankInfo(
    @GsonNullable @SerializedName("rank") val rank: Int? = null
)
