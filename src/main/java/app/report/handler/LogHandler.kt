/*
 * Report handler for the "log" method that sends a LogRes tag and message to Logger2 debug output,
 * only when xlog is set.
 */
package app.report.handler

import app.log2.Logger2 as Logger
import app.report.callback.ReportCallback

class LogHandler : ReportHandler<LogRes, Any> {
    override val methodName: String = "log"

    /**
     * The callback is never invoked, so callers receive no response.
     */
    override fun handle(data: LogRes, callback: ReportCallback<Any>?) {
        val tag = data.tag
        val msg = data.msg
        if (data.isXlog) {
            Logger.d(tag, msg)
        }
    }
}
