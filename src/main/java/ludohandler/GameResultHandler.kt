package ludohandler

import com.lanlatix.alrivio.data.GameResultDialogData
import com.lanlatix.alrivio.ludo.LudoCallback
import com.lanlatix.frame.game.GameMethodHandler
import com.lanlatix.frame.game.ResultCallback

/**
 * The ludo board's game has a result (the players' wins and coins), which the screen shows.
 */
class GameResultHandler(private val callback: LudoCallback) : GameMethodHandler<GameResultDialogData, Any> {
    override val methodName = "gameResult"

    override fun handle(data: GameResultDialogData, callback: ResultCallback<Any>) {
        this.callback.postMessage(data)
        callback.onSuccess(Any())
    }
}
