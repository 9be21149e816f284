package com.lanlatix.alrivio.room.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * 拼手气红包领取奖励
 * @param roomId 房间id
 * @param rankInfo 奖励信息
 */
@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WeddingRedPacketRewardNotify(
    @SerializedName("roomid")
    val roomId: Long,
    @SerializedName("level")
    val level: Int,
    @GsonNullable
    @SerializedName("rankInfo")
    val rankInfo: List<RedPacketRankRewardInfo>?
) : Parcelable
