/*
 * Builds start data for a four-seat game room and picks the bet amounts offered for a ludo game
 * type and mode.
 */
package ludo

import app.zalvovo.dto.StartGameData
import com.lanlatix.alrivio.zalvovo.data.CocosRoomType
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.newludo.data.LudoGameMode
import com.lanlatix.alrivio.module.newludo.data.LudoGameType

/**
 * 创建房间
 */
fun createRoom(config: GameConfigInfo?, gameRecord: String) : StartGameData {
    // Seats 0 to 3 get the fixed names player1 to player4.
    val gamePlayerInfos = mutableListOf(
        GamePlayerInfo.createPlayer(0, "player1"),
        GamePlayerInfo.createPlayer(1, "player2"),
        GamePlayerInfo.createPlayer(2, "player3"),
        GamePlayerInfo.createPlayer(3, "player4")
    )
    // Besides the players, config, gameRecord, the true flag and the GAME_ROOM type, each argument
    // is a zero or empty value.
    return StartGameData(
        0L, "0", "", 0L,
        "", gamePlayerInfos, config, true,
        gameRecord, null, null, CocosRoomType.GAME_ROOM.type, 0L
    )
}

fun getBetOptions(ludoGameType: LudoGameType, gameMode: LudoGameMode): List<Int> = when(ludoGameType) {
    LudoGameType.MATCH -> {
        when(gameMode){
            LudoGameMode.CLASSIC, LudoGameMode.QUICK, LudoGameMode.SURVIVE -> {
                // Every listed mode under MATCH gets the same single option, 100.
                listOf(100, )
            }
        }
    }
}
