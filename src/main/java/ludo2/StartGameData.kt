package ludo2

import com.lanlatix.alrivio.module.ludo.data.GamePlayersInfo
import com.google.gson.annotations.SerializedName

/**
 * 开始游戏
 */
data class StartGameData(
    @SerializedName("room_id")
    private val roomId: Long,

    @SerializedName("game_id")
    private val gameId: String,

    @SerializedName("uid")
    private val uid: Long,
    @SerializedName("creator_uid")
    val creatorUid: Long,

    @SerializedName("game_meta_data")
    val gameMetaData: String,

    @SerializedName("game_players")
    val gamePlayers: List<GamePlayersInfo>,
)
