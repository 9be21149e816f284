package protocol

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * A room's wedding red packet: its artwork [type], the [amount] it holds, its [level] and the
 * [coins] given towards the next one ([levels] lists the thresholds), and the seconds of
 * [countdown] left before it opens.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CpWeddingInfo(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("type") val type: Int,
    @SerializedName("amount") val amount: Long,
    @SerializedName("level") val level: Int,
    @SerializedName("coins") val coins: Long,
    @SerializedName("countdown") val countdown: Int,
    @GsonNullable @SerializedName("levels") val levels: List<WeddingRedPacketLevel>? = null,
)
