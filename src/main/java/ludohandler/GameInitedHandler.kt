package ludohandler

import com.lanlatix.alrivio.ludo.LudoCallback
import com.lanlatix.frame.game.GameMethodHandler
import com.lanlatix.frame.game.ResultCallback
import layout.LayoutResult

/**
 * The ludo board has loaded: it is answered where to draw (the host's layout) and is then ready for
 * a game ([onInited]).
 */
class GameInitedHandler(
    private val callback: LudoCallback,
    private val onInited: () -> Unit,
) : GameMethodHandler<Any, LayoutResult> {
    override val methodName = "gameInited"

    override fun handle(data: Any, callback: ResultCallback<LayoutResult>) {
        this.callback.requestGameLayout(object : ResultCallback<LayoutResult> {
            override fun onSuccess(data: LayoutResult) {
                onInited()
                callback.onSuccess(data)
            }

            override fun onFailure(code: Int) {
                callback.onFailure(code)
            }
        })
    }
}
