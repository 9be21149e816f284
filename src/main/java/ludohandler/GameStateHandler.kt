/*
 * Maps the board's gameState status onto the ludo callback: Start calls onGameStart, both End and
 * AbnormalEnd call onGameEnd, and any other status is ignored. The board is answered with success
 * in every case, including an unrecognised status.
 */
package ludohandler

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.data.LudoGameStatus
import com.lanlatix.alrivio.ludo.LudoCallback
import com.lanlatix.frame.game.GameMethodHandler
import com.lanlatix.frame.game.ResultCallback

/**
 * The ludo board's game began or ended ([GameState.status] a [LudoGameStatus] value).
 */
class GameStateHandler(private val callback: LudoCallback) : GameMethodHandler<GameState, Any> {
    override val methodName = "gameState"

    override fun handle(data: GameState, callback: ResultCallback<Any>) {
        when (LudoGameStatus.fromStatus(data.status)) {
            LudoGameStatus.Start -> this.callback.onGameStart()
            LudoGameStatus.End, LudoGameStatus.AbnormalEnd -> this.callback.onGameEnd()
            else -> {}
        }
        callback.onSuccess(Any())
    }
}

class GameState(@SerializedName("status") val status: Int)
