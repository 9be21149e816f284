package app.report.callback

import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse.JSError

/**
 * Answers one request a web page or game sent to a report handler: [resolve] with the result, or
 * reject with a code and message.
 */
interface ReportCallback<T> {
    fun resolve(data: T)

    fun reject(code: Int, message: String?)

    fun rejectWithError(error: JSError)
}
