package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.google.gson.annotations.SerializedName
import zalvovo.CocosWebGameViewModel

/**
 * "gameState": the sheet's state as the game needs it: its game type, whether it shows the loading
 * cover and the size the game has, in pixels.
 */
class GameStateJsMethod(private val viewModel: CocosWebGameViewModel) : ReportHandler<Any, GameStateData> {
    override val methodName: String = "gameState"

    override fun handle(data: Any, callback: ReportCallback<GameStateData>?) {
        callback?.resolve(
            GameStateData(viewModel.gameType, viewModel.isLoading(), viewModel.width(), viewModel.height())
        )
    }
}

data class GameStateData(
    @SerializedName("gameType") val gameType: Int,
    @SerializedName("loading") val loading: Boolean,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int
)
