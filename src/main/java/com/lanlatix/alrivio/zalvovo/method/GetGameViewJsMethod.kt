/*
 * Bridge handler for "onGetGameView" that asks the game for its window view data through a
 * GameCallback and relays the outcome. Success resolves with the data and then runs onGameInit.
 * Failure rejects with CLIENT_ERROR, and the error code is dropped.
 */
package com.lanlatix.alrivio.zalvovo.method

import com.lanlatix.frame.game.GameCallback
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import app.zalvovo.dto.CocosWindowViewData
import app.zalvovo.ZalvoVoCallback
import app.report.handler.ReportHandler
import app.report.callback.ReportCallback as ResponseCallback

class GetGameViewJsMethod(val game: ZalvoVoCallback?, val onGameInit: () -> Unit) :
    ReportHandler<Any, CocosWindowViewData> {

    override val methodName: String get() {
        return "onGetGameView"
    }

    override fun handle(data: Any, callback: ResponseCallback<CocosWindowViewData>?) {
        // With a null game neither branch fires, and the caller gets no reply.
        game?.onResult(object : GameCallback<CocosWindowViewData> {
            override fun onSuccess(result: CocosWindowViewData) {
                callback?.resolve(result)
                // Runs only after a successful resolve, never on failure.
                onGameInit()
            }

            override fun onFailure(errorCode: Int) {
                callback?.rejectWithError(JSResponse.JSError.CLIENT_ERROR)
            }
        })
    }
}
