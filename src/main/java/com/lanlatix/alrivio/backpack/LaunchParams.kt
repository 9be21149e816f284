package com.lanlatix.alrivio.backpack

import com.google.gson.annotations.SerializedName

/**
 * Request to send [num] of a backpack item as a gift in room [roomId] to [receiverUids];
 * [timestamp], [nonce] and [terminalType] are left out when null.
 */
data class LaunchParams(
    @SerializedName("timestamp") val timestamp: Long?,
    @SerializedName("num") val num: Int,
    @SerializedName("value") val value: Long,
    @SerializedName("linkId") val linkId: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("receiverUids") val receiverUids: List<Long>,
    @SerializedName("nonce") val nonce: Long?,
    @SerializedName("terminalType") val terminalType: Int?
)
