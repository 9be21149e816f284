package protocol

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * One level of a wedding red packet and the coins that reach it.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WeddingRedPacketLevel(
    @SerializedName("level") val level: Int,
    @SerializedName("coins") val coins: Long,
)
