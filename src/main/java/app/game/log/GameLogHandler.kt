/*
 * Handles calls named "log" by passing the request's tag and message to Logger2.f.
 */
package app.game.log

import app.log2.Logger2
import com.lanlatix.frame.game.GameMethodHandler
import com.lanlatix.frame.game.LogReqData
import com.lanlatix.frame.game.ResultCallback

class GameLogHandler : GameMethodHandler<LogReqData, Any> {
    override val methodName = "log"

    override fun handle(data: LogReqData, callback: ResultCallback<Any>) {
        val tag = data.tag
        val msg = data.msg

        // The message is written only when xlog is true. The callback is not invoked in either
        // case.
        if (data.xlog) {
            Logger2.f(tag, msg)
        }
    }
}
