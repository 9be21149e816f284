/*
 * Bridge handler for "dismissDialog" that passes the dialog id to the game's onUserLeft and never
 * answers the response callback.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.zalvovo.dto.DialogIdData
import app.zalvovo.ZalvoVoCallback
import app.report.handler.ReportHandler
import app.report.callback.ReportCallback as ResponseCallback

class DismissDialogJsMethod(val game: ZalvoVoCallback?) : ReportHandler<DialogIdData, Any> {

    override val methodName: String get() {
        return "dismissDialog"
    }

    override fun handle(data: DialogIdData, callback: ResponseCallback<Any>?) {
        // A null game makes the call a silent no-op.
        game?.onUserLeft(data.dialogId)
    }
}
