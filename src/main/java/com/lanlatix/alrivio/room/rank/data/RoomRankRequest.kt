package com.lanlatix.alrivio.room.rank.data

import com.google.gson.annotations.SerializedName

/**
 * Body of a board request. day is the board's date as yyyyMMdd (null for the current period);
 * with userOnly the server returns only the room's contribution total and no rows.
 */
data class RoomRankRequest(
    @SerializedName("param") val param: RoomRankParam,
    @SerializedName("day") val day: String? = null,
    @SerializedName("userOnly") val userOnly: Boolean = false
)
