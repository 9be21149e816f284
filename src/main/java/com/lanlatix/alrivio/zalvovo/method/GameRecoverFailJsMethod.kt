/*
 * Bridge handler for "onGameRecoverFail" that hands the failure data to the game's onGameOperation
 * and then resolves the caller with an empty object.
 */
package com.lanlatix.alrivio.zalvovo.method

import com.lanlatix.alrivio.zalvovo.data.GameRecoverFailData
import app.zalvovo.ZalvoVoCallback
import app.report.handler.ReportHandler
import app.report.callback.ReportCallback as ResponseCallback

class GameRecoverFailJsMethod(val game: ZalvoVoCallback?) : ReportHandler<GameRecoverFailData, Any> {

    override val methodName: String get() {
        return "onGameRecoverFail"
    }

    override fun handle(data: GameRecoverFailData, callback: ResponseCallback<Any>?) {
        game?.onGameOperation(data)
        // Resolves even when game is null, so the caller always gets a reply.
        callback?.resolve(Any())
    }
}
