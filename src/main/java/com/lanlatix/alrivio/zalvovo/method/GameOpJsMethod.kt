/*
 * Bridge handler for "onGameOp" that forwards the message's inner data to the game's
 * onNativeOperation, but only while the WebView host reports itself active.
 */
package com.lanlatix.alrivio.zalvovo.method

import com.lanlatix.alrivio.webview.WebViewHost
import app.zalvovo.dto.GameToNativeOpMessage
import app.zalvovo.ZalvoVoCallback
import app.report.handler.ReportHandler
import app.report.callback.ReportCallback as ResponseCallback

class GameOpJsMethod(val game: ZalvoVoCallback?, private val webView: WebViewHost) :
    ReportHandler<GameToNativeOpMessage, Any> {

    override val methodName: String get() {
        return "onGameOp"
    }

    override fun handle(data: GameToNativeOpMessage, callback: ResponseCallback<Any>?) {
        // Only an explicit true passes, so a null webViewCallback counts as inactive.
        if (webView.webViewCallback?.isHostActive() != true) {
            return
        }

        // Null inner data returns early without reaching the game.
        game?.onNativeOperation(data.data ?: return)
    }
}
