package com.lanlatix.alrivio.zalvovo.method

import app.zalvovo.ZalvoVoCallback
import app.report.handler.ReportHandler
import response.ResponseCallback

/**
 * On game end the host is paused, and no response is ever sent back.
 */
class GameEndJsMethod(val game: ZalvoVoCallback?) : ReportHandler<Any, Any> {
    override fun getMethodName(): String {
        return "onGameEnd"
    }

    override fun handle(data: Any, callback: ResponseCallback<Any>?) {
        game?.onPause()
    }
}
