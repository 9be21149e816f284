package com.lanlatix.alrivio.room.rank.data

import com.google.gson.annotations.SerializedName

/**
 * Which board to read. For a room's contribution board belongType is 2 and rankType is 3;
 * timePeriod is 0 for a daily board and 1 for a weekly one; rdsId is the room id.
 */
data class RoomRankParam(
    @SerializedName("belongType") val belongType: Int,
    @SerializedName("rankType") val rankType: Int,
    @SerializedName("timePeriod") val timePeriod: Int,
    @SerializedName("rdsId") val rdsId: Long
)
