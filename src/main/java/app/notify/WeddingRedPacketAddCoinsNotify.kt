/*
 * Carries a coin update for a room's wedding red packet: the amount added, the current value and
 * the current level.
 */
package app.notify

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * The room id is read from the JSON key "roomid", in lowercase, not from "roomId".
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WeddingRedPacketAddCoinsNotify(
    // 房间ID
    @SerializedName("roomid")
    val roomId: Long,

    // 更新金额
    @SerializedName("addValue")
    val addValue: Long,

    // 当前值
    @SerializedName("currValue")
    val currValue: Long,

    // 当前等级
    @SerializedName("currLevel")
    val currLevel: Int,
)
