package jsmethod

import app.log2.Logger2
import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.google.gson.annotations.SerializedName

/**
 * "log": a page's line in the app's log under the web view's tag.
 */
class LogJSNativeMethod : ReportHandler<LogRequest, Any> {
    override val methodName: String = "log"

    override fun handle(data: LogRequest, callback: ReportCallback<Any>?) {
        Logger2.d(data.tag ?: "tag_web_view", data.message ?: "")
        callback?.resolve(Any())
    }
}

data class LogRequest(
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("message") val message: String? = null
)
