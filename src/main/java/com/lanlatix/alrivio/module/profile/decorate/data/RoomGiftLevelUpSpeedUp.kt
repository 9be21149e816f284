package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.SerializedName

/**
 * 房间礼物加速
 * @ModuleName: com.lanlatix.alrivio.module.profile.decorate.data
 */
data class RoomGiftLevelUpSpeedUp(
    @SerializedName("speedupBegin")
    var speedupBegin: Long = 0L,
    @SerializedName("speedupEnd")
    var speedupEnd: Long = 0L,
    @SerializedName("roomId")
    var roomId: Long = 0L,
    @SerializedName("speedupTimes")
    var speedupTimes: Long = 0L,
)
