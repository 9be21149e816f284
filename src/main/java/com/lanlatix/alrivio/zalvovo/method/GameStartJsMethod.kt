/*
 * Bridge handler for "onGameStart" that ignores its payload and signals the game through onReady
 * without answering the callback.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.zalvovo.ZalvoVoCallback
import app.report.handler.ReportHandler
import app.report.callback.ReportCallback as ResponseCallback

class GameStartJsMethod(val game: ZalvoVoCallback?) : ReportHandler<Any, Any> {

    override val methodName: String get() {
        return "onGameStart"
    }

    override fun handle(data: Any, callback: ResponseCallback<Any>?) {
        game?.onReady()
    }
}
