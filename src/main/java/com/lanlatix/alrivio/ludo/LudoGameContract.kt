package com.lanlatix.alrivio.ludo

import com.lanlatix.alrivio.data.GamePlayersInfo
import com.lanlatix.alrivio.data.NativeToGameOp
import com.lanlatix.alrivio.data.PlayerStatus
import com.lanlatix.frame.game.GameCallback
import gamedata.GameInitData
import gamedata.GameOpData
import gamedata.GameRoomInfo
import gamedata.ResetGameData

/**
 * The ludo board as its view model drives it ([LudoGame]).
 */
interface LudoGameContract {
    fun initGame(data: GameInitData)

    /** The room of the game the board plays, once one has started. */
    fun currentGameRoomId(): Long?

    fun getPlayerGameStatus(playerId: Long, callback: GameCallback<PlayerStatus>)

    fun resetGame(data: ResetGameData)

    /** The players of the running game, by uid. */
    fun currentPlayers(): Map<Long, GamePlayersInfo>

    fun startGame(data: GameRoomInfo)

    fun opGame(op: NativeToGameOp, data: GameOpData, callback: GameCallback<Any>?)

    /** A server push of the game, as the socket received it. */
    fun onNetworkNotify(data: String)

    fun destroyGame()
}
