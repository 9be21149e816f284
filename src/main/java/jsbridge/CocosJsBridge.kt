/*
 * Routes a Cocos game page's calls to native handlers registered by method name, and sends their
 * answers back as script run in the page. Calls are parsed and dispatched on the UI thread, where
 * dispatch checks the name, the handler and its request type before converting the data. Every
 * answer and every app message is serialised to JSON, escaped and run through evaluateJavascript
 * on the UI thread.
 */
package jsbridge

import android.webkit.JavascriptInterface
import app.jsbridge.NativeMessage
import app.log2.Logger2
import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import cocos.CocosJsRequest
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse.JSError
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.util.runOnUiThread
import web.CocosWebView

/**
 * The Cocos games' bridge: a game calls `window.<interfaceName>.callNativeMethod(json)` with
 * `{method, data, callback_method}`; the registered method answers by calling the game's
 * `callback_method('<JSResponse json>')`, and the app's own messages go to
 * `window.notifyMessage('<NativeMessage json>')`.
 */
class CocosJsBridge(
    private val webView: CocosWebView,
    override val interfaceName: String
) : JsBridge {

    /**
     * Keyed by each handler's method name, so registering a second handler with the same name
     * replaces the first.
     */
    private val methodHandlers = HashMap<String, ReportHandler<Any, Any>>()

    @Suppress("UNCHECKED_CAST")
    override fun <T, R> registerMethod(method: ReportHandler<T, R>) {
        methodHandlers[method.methodName] = method as ReportHandler<Any, Any>
    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        val json = toJson(message) ?: return
        runOnUiThread { webView.evaluateJavascript("javascript:window.notifyMessage('${escape(json)}')", null) }
    }

    @JavascriptInterface
    fun callNativeMethod(message: String?) {
        // Android calls JavascriptInterface methods off the UI thread, so parsing and dispatch are
        // moved onto it.
        runOnUiThread { dispatch(CocosJsRequest.parse(message)) }
    }

    private fun dispatch(request: CocosJsRequest) {
        val responder = Responder(request.callbackMethod ?: "", request.methodName)
        if (request.methodName.isEmpty()) {
            responder.rejectWithError(JSError.REQUEST_METHOD_NAME_NULL)
            return
        }
        val method = methodHandlers[request.methodName]
        if (method == null) {
            responder.rejectWithError(JSError.CLIENT_NO_REGISTER_HANDLE_METHOD)
            return
        }
        val requestType = ReportHandler.resolveRequestClass(method)
        if (requestType == null) {
            responder.rejectWithError(JSError.CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR)
            return
        }
        // A handler typed on Any takes no data, so it gets a fresh placeholder object and the
        // request's data is ignored.
        if (requestType == Any::class.java) {
            method.handle(Any(), responder)
            return
        }
        // Missing data becomes an empty JSON object. A String handler receives the raw text
        // unparsed, any other type is parsed from JSON, and a parse that yields null is rejected.
        val data = request.data ?: "{}"
        val requestData: Any? = if (requestType == String::class.java) data else fromJson(data, requestType)
        if (requestData == null) {
            responder.rejectWithError(JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
            return
        }
        method.handle(requestData, responder)
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the JSON can sit inside a
     * single-quoted script argument. The other order would double the backslashes added for the
     * quotes.
     */
    private fun escape(json: String) = json.replace("\\", "\\\\").replace("'", "\\'")

    /**
     * A request without a callback method expects no answer.
     */
    private inner class Responder(
        private val callbackMethod: String,
        private val methodName: String
    ) : ReportCallback<Any> {

        override fun resolve(data: Any) = send(JSResponse(data = data, callbackId = callbackMethod))

        override fun reject(code: Int, message: String?) = send(JSResponse(code, message ?: "", callbackMethod))

        override fun rejectWithError(error: JSError) = send(JSResponse(error.code, error.message, callbackMethod))

        private fun send(response: JSResponse<Any>) {
            Logger2.d("tag_cocos_js_bridge", "response, methodName:$methodName, response:$response")
            // dispatch passes an empty string for a null callback method, so such requests are
            // logged but get no script call.
            if (callbackMethod.isEmpty()) return
            val json = toJson(response) ?: return
            runOnUiThread { webView.evaluateJavascript("javascript:$callbackMethod('${escape(json)}')", null) }
        }
    }
}
