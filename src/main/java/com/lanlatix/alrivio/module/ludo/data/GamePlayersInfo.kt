/*
 * Holds a player's id, name, rank, fee order and avatar, decoded from JSON and parcelable. The
 * avatar URL and path are var, so both can be changed after decoding while the other fields stay
 * fixed.
 */
package com.lanlatix.alrivio.module.ludo.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class GamePlayersInfo(
    @SerializedName("feeOrder")
    val feeOrder: String,
    @SerializedName("playerId")
    val playerId: Long,
    // 該玩家的頭像url
    @SerializedName("playerAvatarUrl")
    var playerAvatarUrl: String,
    // 該玩家的名字
    @SerializedName("playerName")
    val playerName: String,
    // 排名
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("playerAvatarPath")
    var playerAvatarPath: String,
) : Parcelable {
}
