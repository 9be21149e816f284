/*
 * Bridge handler for "onInitNodeView" that passes the node view payload to the game's onMessage
 * and never answers the callback.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.zalvovo.dto.InitNodeViewData as NodeViewData
import app.zalvovo.ZalvoVoCallback
import app.report.handler.ReportHandler
import app.report.callback.ReportCallback as ResponseCallback

class InitNodeViewJsMethod(val game: ZalvoVoCallback?) : ReportHandler<NodeViewData, Any> {

    override val methodName: String get() {
        return "onInitNodeView"
    }

    override fun handle(data: NodeViewData, callback: ResponseCallback<Any>?) {
        game?.onMessage(data)
    }
}
