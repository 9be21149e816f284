package ludohandler

import com.lanlatix.alrivio.ludo.LudoCallback
import com.lanlatix.frame.game.GameMethodHandler
import com.lanlatix.frame.game.ResultCallback

/**
 * The player left the ludo board's game: they leave its seat.
 */
class GameExitHandler(private val callback: LudoCallback) : GameMethodHandler<Any, Any> {
    override val methodName = "exitGame"

    override fun handle(data: Any, callback: ResultCallback<Any>) {
        this.callback.exitGame()
        callback.onSuccess(Any())
    }
}
