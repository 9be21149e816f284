package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.SerializedName

/**
 * A room gift level-up speedup: [rate] times faster from [startTime] to [endTime] (ms), for
 * gift level [level].
 */
data class SpeedUpInfo(
    @SerializedName("rate") val rate: Float = 0f,
    @SerializedName("startTime") val startTime: Long = 0L,
    @SerializedName("endTime") val endTime: Long = 0L,
    @SerializedName("level") val level: Int = 0
)
