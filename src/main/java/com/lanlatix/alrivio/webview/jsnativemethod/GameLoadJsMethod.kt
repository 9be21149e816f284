package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.google.gson.annotations.SerializedName
import zalvovo.CocosWebGameViewModel

/**
 * "gameLoad": the game says whether it is still loading its resources; the sheet keeps its loading
 * cover up until it is not.
 */
class GameLoadJsMethod(private val viewModel: CocosWebGameViewModel) : ReportHandler<GameLoadData, JSResult> {
    override val methodName: String = "gameLoad"

    override fun handle(data: GameLoadData, callback: ReportCallback<JSResult>?) {
        viewModel.setLoading(data.loading)
        callback?.resolve(JSResult(true))
    }
}

data class GameLoadData(@SerializedName("loading") val loading: Boolean)
