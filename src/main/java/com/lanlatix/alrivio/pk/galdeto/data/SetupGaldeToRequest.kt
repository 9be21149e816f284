package com.lanlatix.alrivio.pk.galdeto.data

import com.google.gson.annotations.SerializedName

/**
 * Starts a team PK in the room, lasting [duration] seconds.
 */
data class SetupGaldeToRequest(
    @SerializedName("roomId") val roomId: Long = 0L,
    @SerializedName("duration") val duration: Long = 0L,
)
