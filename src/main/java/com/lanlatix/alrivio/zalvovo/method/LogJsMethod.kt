/*
 * Bridge handler for "log" that writes script messages through Logger2 and sends no reply.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.report.handler.ReportHandler
import app.log2.Logger2
import app.report.callback.ReportCallback as ResponseCallback

class LogJsMethod : ReportHandler<CocosLog, Any> {
    override val methodName: String get() {
        return "log"
    }

    override fun handle(data: CocosLog, callback: ResponseCallback<Any>?) {
        // Only an explicit true logs; false or null drops the message. A missing tag or msg falls
        // back to a default.
        if (data.xlog == true) {
            Logger2.log(data.tag ?: "tag_cocos_web_log", data.msg ?: "")
        }
    }

}
