package com.lanlatix.alrivio.room.rank.data

import com.google.gson.annotations.SerializedName

/**
 * Push `ROOM_CONTRIBUTE_UPDATE_NOTIFY`: the new contribution total of a room.
 */
data class ContributeUpdate(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("contribute") val contribute: Long
)
