/*
 * Describes a game room's setup and state as parsed from JSON. Seven setup values have no default,
 * while the rest use declared defaults such as gameState -1 and empty lists. The whole object can
 * be sent between Android components as a Parcelable.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * Three property names differ from their JSON keys: key gameType fills game, gameRoomType fills
 * gameType, and startRoomType fills cocosRoomType, so check the keys before renaming any of them.
 * The reward map is keyed by player count as a string and may be null.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class GameConfigInfo(
    @SerializedName("gameType")
    val game: Int,
    @SerializedName("gameRoomType")
    val gameType: Int,
    @SerializedName("gameMode")
    val gameMode: Int,
    @SerializedName("magicMode")
    val magicMode: Int,
    @SerializedName("maxPlayerCount")
    val maxPlayerCount: Int,
    @SerializedName("startRoomType")
    val cocosRoomType: Int,
    @SerializedName("gameFee")
    val gameFee: Int,
    // 游戏id
    @SerializedName("gameId")
    val gameId: String = "",
    @SerializedName("channel")
    val channel: Long = 0L,
    // 游戏元数据
    @SerializedName("gameMeta")
    val gameMeta: String? = null,
    @SerializedName("createTime")
    val createTime: Long = 0L,
    @SerializedName("gameCreator")
    val gameCreator: Long = 0L,
    @SerializedName("gameState")
    val gameState: Int = -1,
    // 游戏内的玩家数据列表
    @SerializedName("gamePlayers")
    val gamePlayers: List<GamePlayerInfo> = emptyList(),
    // 奖励的数据列表
    @SerializedName("gameRewardInfoList")
    val gameRewardInfoList: List<GameRewardData> = emptyList(),
    // 按玩家人数对应的首个金币奖励
    @GsonNullable
    @SerializedName("playerCount2FirstCoinRewardMap")
    val playerCount2FirstCoinRewardMap: Map<String, Int>? = null
) : Parcelable
