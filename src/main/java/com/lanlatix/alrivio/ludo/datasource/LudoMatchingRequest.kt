/*
 * Body of the join and exit matching calls: room and seat index.
 */
package com.lanlatix.alrivio.ludo.datasource

import com.google.gson.annotations.SerializedName

data class LudoMatchingRequest(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("micIndex") val micIndex: Int
)
