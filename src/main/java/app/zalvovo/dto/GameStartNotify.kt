/*
 * Gson model of a game-start notice that carries the channel, game id, players and game settings.
 * Most settings are private and leave the object only through two converters, which rename them
 * into a GameConfigInfo. toGameConfigInfo returns the settings alone. toPlayerChangedNotify wraps
 * the same settings together with the sequence id and the player list.
 */
package app.zalvovo.dto

import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.zalvovo.data.GameRewardData
import com.lanlatix.alrivio.zalvovo.data.PlayerChangedNotify
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson reads and writes this type through ExtReflectiveTypeAdapterFactory rather than its default
 * binding. Every constructor parameter has a default, so Kotlin also emits a no-argument
 * constructor.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GameStartNotify(
    @SerializedName("seqid")
    private var seqId:Long = 0,
    @Must
    @SerializedName("channel")
    var channel:Long = 0,
    @Must
    @SerializedName("gameId")
    var gameId:String = "",
    @SerializedName("gameMeta")
    var gameMeta:String  = "",
    @Must
    @SerializedName("gamePlayers")
    var gamePlayers:List<GamePlayerInfo> = listOf(),
    @SerializedName("gameType")
    var gameType:Int = 0,
    /**
     * 游戏模式
     */
    @SerializedName("gameMode")
    var gameMode:Int = 0,
    @SerializedName("gameFee")
    private var gameFee:Int = 0,
    @SerializedName("magicMode")
    private var magicMode:Int = 0,
    @SerializedName("maxPlayerCount")
    private var maxPlayerCount:Int = 0,
    /**
     * 游戏房间类型
     */
    @SerializedName("gameRoomType")
    private var gameRoomType:Int = 0,
    /**
     * 游戏房间类型细分
     */
    @SerializedName("startRoomType")
    var startRoomType:Int = 0,
    @SerializedName("createTime")
    private var createTime:Long= 0,
    @SerializedName("gameCreator")
    var gameCreator:Long= 0,
    @SerializedName("gameState")
    private var gameState:Int = 0,
    /**
     * 游戏奖励信息
     */
    @SerializedName("gameRewardInfoList")
    private var gameRewardInfoList:List<GameRewardData> = listOf()
){
    /**
     * Fields are renamed on the way: gameType becomes game, gameRoomType becomes gameType, and
     * startRoomType becomes cocosRoomType. For example, gameRoomType 2 gives a config whose
     * gameType is 2.
     */
    fun toGameConfigInfo() = GameConfigInfo(
        game = gameType,
        gameType = gameRoomType,
        gameMode = gameMode,
        magicMode = magicMode,
        maxPlayerCount = maxPlayerCount,
        cocosRoomType = startRoomType,
        gameFee = gameFee
    )

    /**
     * Builds the same GameConfigInfo mapping inline instead of calling toGameConfigInfo, so a
     * field change must be made in both places.
     */
    fun toPlayerChangedNotify() = PlayerChangedNotify(
        seqId = seqId,
        gamePlayerInfoList = gamePlayers,
        gameConfigInfo = GameConfigInfo(
            game = gameType,
            gameType = gameRoomType,
            gameMode = gameMode,
            magicMode = magicMode,
            maxPlayerCount = maxPlayerCount,
            cocosRoomType = startRoomType,
            gameFee = gameFee
        )
    )

    /**
     * Labels follow the converted names, so gameType is printed as game, gameRoomType as gameType
     * and startRoomType as cocosRoomType.
     */
    override fun toString(): String {
        return "GameStartNotify(seqId=$seqId, channel=$channel, gameId=$gameId, gameMeta=$gameMeta, gamePlayers=$gamePlayers, game=$gameType, gameMode=$gameMode, gameFee=$gameFee, magicMode=$magicMode, maxPlayerCount=$maxPlayerCount, gameType=$gameRoomType, cocosRoomType=$startRoomType, createTime=$createTime, gameCreator=$gameCreator, gameState=$gameState, gameRewardInfoList=$gameRewardInfoList)"
    }
}
