/*
 * Gson model mapping an Int level to a Long coins amount, read from keys level and coins.
 */
package app.notify

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RedPacketLevelInfo(
    @SerializedName("level") val level: Int,
    @SerializedName("coins") val coins: Long
)
