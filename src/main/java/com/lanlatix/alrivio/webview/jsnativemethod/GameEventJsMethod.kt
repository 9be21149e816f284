package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.google.gson.annotations.SerializedName
import zalvovo.CocosWebGameViewModel

/**
 * "gameEvent": an event of the game; "close" closes the sheet. Other events are not handled and
 * answer false.
 */
class GameEventJsMethod(private val viewModel: CocosWebGameViewModel) : ReportHandler<GameEventData, JSResult> {
    override val methodName: String = "gameEvent"

    override fun handle(data: GameEventData, callback: ReportCallback<JSResult>?) {
        val handled = data.event == "close"
        callback?.resolve(JSResult(handled))
        if (handled) {
            viewModel.close()
        }
    }
}

data class GameEventData(@SerializedName("event") val event: String?)
