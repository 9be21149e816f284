package gamedata

import com.lanlatix.alrivio.data.GamePlayersInfo

/**
 * The running game handed to the ludo board: its room and id, the current user, the creator, the
 * board state ([gameMeta]) and the players.
 */
data class GameRoomInfo(
    val gameRoomId: Long,
    val gameId: String,
    val selfUid: Long,
    val gameCreator: Long,
    val gameMeta: String,
    val gamePlayers: List<GamePlayersInfo>
)
