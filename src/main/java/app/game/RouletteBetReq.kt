/*
 * Request body that asks to place a roulette bet of betAmount in a given room.
 */
package app.game

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * roomId is written under the lowercase key roomid.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteBetReq(
    @SerializedName("betAmount")
    val betAmount: Int,

    @SerializedName("roomid")
    val roomId: Long
)
