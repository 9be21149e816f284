/*
 * Reports coins returned to a user in a roulette room, tagged with a sequence id.
 */
package app.game

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * roomId is read from the lowercase key roomid.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteRefundNotify(
    @SerializedName("seqId")
    val seqId: Long,

    @SerializedName("roomid")
    val roomId: Long,

    @SerializedName("coins")
    val coins: Int,

    @SerializedName("uid")
    val uid: Long
)
