/*
 * Describes the game to launch for the current user: channel, game id, metadata, starting players,
 * and optional config, skins and other settings. Its JSON keys are snake_case, unlike the
 * camelCase keys of the other request types.
 */
package app.zalvovo.dto

import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.google.gson.annotations.SerializedName

/**
 * Parameters without defaults must be supplied. startRoomType and creatorUid come after defaulted
 * parameters, so a call that skips any default needs named arguments. playerMap is declared in the
 * body, so it is left out of equals, hashCode and copy and starts as null; this class never fills
 * it.
 */
data class StartGameData(
    /**
     * 当前需要开始游戏的channelId
     */
    @SerializedName("channel")
    val channel:Long,
    @SerializedName("channelStr")
    private val channelStr:String,
    /**
     * 当前需要开始的游戏id
     */
    @SerializedName("game_id")
    val gameId:String,
    /**
     * 当前用户uid
     */
    @SerializedName("uid")
    private val uid:Long,
    /**
     * 游戏的配置信息
     */
    @SerializedName("game_meta_data")
    val gameMetaData:String,
    /**
     * 初始的游戏玩家信息
     */
    @SerializedName("game_players")
    val gamePlayers:List<GamePlayerInfo>,

    @SerializedName("game_config")
    val gameConfig:GameConfigInfo? = null,

    /**
     * 是否本地预览游戏
     */
    @SerializedName("local")
    val local :Boolean = false,
    @SerializedName("game_record")
    private val gameRecord:String = "",

    /**
     * 游戏皮肤
     */
    @SerializedName("game_skins")
    var gameSkins:List<GameSkin>? = null,

    @SerializedName("other_config")
    var otherConfig:GameOtherConfig? = null,
    /**
     * 房间类型
     */
    @SerializedName("start_room_type")
    private val startRoomType:Int,
    /**
     * 创建者
     */
    @SerializedName("creator_uid")
    val creatorUid: Long,
    /**
     * 玩家是否是纯观众身份
     */
    @SerializedName("self_audience")
    var selfAudience:Boolean = false
){

    /**
     * 映射玩家信息
     */
    var playerMap:Map<Long, GamePlayerInfo>? = null

    /**
     * Leaves out playerMap, and logs startRoomType as cocosRoomType and creatorUid as gameCreator.
     */
    override fun toString(): String {
        return "StartGameData(channel=$channel, channelStr=$channelStr, gameId=$gameId, uid=$uid, gameMetaData=$gameMetaData, gamePlayers=$gamePlayers, gameConfig=$gameConfig, local=$local, gameRecord=$gameRecord, gameSkins=$gameSkins, otherConfig=$otherConfig, cocosRoomType=$startRoomType, gameCreator=$creatorUid, selfAudience=$selfAudience)"
    }
}
