package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.google.gson.annotations.SerializedName
import zalvovo.CocosWebGameViewModel

/**
 * "gameCall": the page's function [GameCallData.callback] is called once the game has loaded (at
 * once when it is not loading).
 */
class GameCallJsMethod(private val viewModel: CocosWebGameViewModel) : ReportHandler<GameCallData, JSResult> {
    override val methodName: String = "gameCall"

    override fun handle(data: GameCallData, callback: ReportCallback<JSResult>?) {
        val function = data.callback
        if (function.isNullOrEmpty()) {
            callback?.resolve(JSResult(false))
            return
        }
        callback?.resolve(JSResult(true))
        viewModel.callWhenReady(function)
    }
}

data class GameCallData(@SerializedName("callback") val callback: String?)
