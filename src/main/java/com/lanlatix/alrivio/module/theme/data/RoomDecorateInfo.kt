package com.lanlatix.alrivio.module.theme.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * @Description: 麦位装饰
 */
@Parcelize
data class RoomDecorateInfo(
    @SerializedName("roomOwnerDecorateInfo")
    val roomOwnerDecorateInfo: MicSeatDecorateInfo,
    @SerializedName("superMicDecorateInfo")
    val superMicDecorateInfo: MicSeatDecorateInfo,
    @SerializedName("micSeatDecorateInfos")
    val micSeatDecorateInfos: List<MicSeatDecorateInfo>,
) : Parcelable
