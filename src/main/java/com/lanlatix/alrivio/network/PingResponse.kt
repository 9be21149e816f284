package com.lanlatix.alrivio.network

import com.google.gson.annotations.SerializedName

/**
 * Reply data of the PING socket call: the next heartbeat interval (ms) and whether the server still
 * holds this user in a media channel (0 means not).
 */
data class PingResponse(
    @SerializedName("interval") val interval: Long? = null,
    @SerializedName("mediaState") val mediaState: Long? = null
)
