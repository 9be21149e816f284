package com.lanlatix.alrivio.zalvovo.method

import app.zalvovo.dto.NodeViewData
import app.zalvovo.ZalvoVoCallback
import app.report.handler.ReportHandler
import response.ResponseCallback

/**
 * Hands node view data to the game's onMessage without replying.
 */
class InitNodeViewJsMethod(val game: ZalvoVoCallback?) : ReportHandler<NodeViewData, Any> {

    override fun getMethodName(): String {
        return "onInitNodeView"
    }

    override fun handle(data: NodeViewData, callback: ResponseCallback<Any>?) {
        game?.onMessage(data)
    }
}
