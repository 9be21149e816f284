/*
 * Bridge handler for "onGameEnd" that ignores its payload, pauses the game through onPause and
 * leaves the callback unanswered.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.zalvovo.ZalvoVoCallback
import app.report.handler.ReportHandler
import app.report.callback.ReportCallback as ResponseCallback

class GameEndJsMethod(val game: ZalvoVoCallback?) : ReportHandler<Any, Any> {
    override val methodName: String get() {
        return "onGameEnd"
    }

    override fun handle(data: Any, callback: ResponseCallback<Any>?) {
        game?.onPause()
    }
}
