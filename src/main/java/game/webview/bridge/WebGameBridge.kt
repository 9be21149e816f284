/*
 * Bridges native code and a Cocos game running in a WebView in both directions. callGame
 * serializes a call into a callGameMethod script; when a callback is given, its id is stored in
 * pendingCallbacks together with a 10-second timeout runnable. Messages from the page arrive
 * through callNativeMethod and move to the UI thread. There they are either matched by method name
 * to a pending callback and parsed as a reply, or dispatched to a handler added with
 * registerMethod. Handlers answer through ResponseSender, which sends the response back with
 * callGame using the page's callback method as the method name, while notifyNativeMessage pushes
 * one-way messages to window.notifyMessage.
 */
package game.webview.bridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.UiThread
import cocos.CocosJsRequest
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameListener
import com.lanlatix.frame.game.CallbackInfo
import com.lanlatix.frame.game.GameCallback
import com.lanlatix.frame.game.GameErrorCode
import com.lanlatix.frame.game.SendToGameData
import com.lanlatix.frame.util.StringFormatUtil as JsonUtil
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.webview.WebViewHost
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse.JSError
import com.google.gson.annotations.SerializedName
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import jsbridge.JsBridge
import app.report.callback.ReportCallback as ResponseCallback
import app.report.handler.ReportHandler
import app.jsbridge.NativeMessage
import app.log2.Logger2
import org.json.JSONObject

/**
 * Cocos x WebView 交互管理类
 *
 */
class WebGameBridge(
        /**
         * WebView
         */
        private val webView: WebViewHost,
        /**
         * JS 接口名称
         */
        override val interfaceName: String
) : BaseFrame<FrameListener>(), JsBridge {

    companion object {}

    /**
     * 回调任务 id
     */
    private val callbackIdCounter = AtomicLong(System.currentTimeMillis())
    /**
     * 客户端注册的监听
     */
    private val methodHandlers: HashMap<String, ReportHandler<Any, Any>> = HashMap()
    /**
     * 客户端调游戏，存储 callbackId 和 callback 的映射
     */
    private val pendingCallbacks = ConcurrentHashMap<String, CallbackInfo>()

    /**
     * Native 调 Web
     */
    fun callGame(
            methodName: String,
            data: Any,
            callback: GameCallback<Any>? = null,
    ) {
        Logger2.info("tag_cocos_web_call", "callGame start, methodName:$methodName data:$data")
        var callbackId: String? = null
        // 如果有回调，缓存 callback
        if (callback != null) {
            // Ids come from a counter seeded with the bridge's creation time in milliseconds, so
            // the first id is that time plus one; calls without a callback send a null id.
            callbackId = callbackIdCounter.incrementAndGet().toString()
        }
        val sendData = SendToGameData(callbackId, data)
        val dataEncoded: String? = sendData.toJson()
        // A null or empty encoding fails the callback at once, before any entry is stored or a
        // timeout scheduled.
        if (dataEncoded.isNullOrEmpty()) {
            Logger2.d("tag_cocos_web_call", "callGame, data:$data to json is null")
            callback?.onFailure(GameErrorCode.DATA_TO_JSON_ERROR.code)
            return
        }
        // The callback is registered before the script is sent, so a reply that arrives quickly
        // still finds its entry.
        if (callback != null) {
            // runable：如果10秒内没有回调，回调超时
            val runnable = Runnable { this.onCallGameTimeout(data, callbackId, callback) }
            // 缓存 callback 和 runnable
            pendingCallbacks[callbackId!!] = CallbackInfo(callback, runnable)
            // 10秒内没有回调，则回调超时
            postDelayed(runnable, 10 * 1000)
        }
        // dataEncoded is already JSON text, so it travels as a string value in the data field
        // rather than as a nested object.
        val message: String? = CallMessage(methodName, dataEncoded).toJson()
        // The message JSON is inserted unquoted as the argument, so the page receives it as an
        // object literal.
        val script = "javascript:callGameMethod($message)"
        // If the WebView is detached the script is dropped, but a registered callback stays
        // pending and fails with the timeout code after 10 seconds.
        callJavascript(script)
    }

    /**
     * 调用 Javascript 脚本
     */
    fun callJavascript(script: String) {
        val realWebView: WebView = webView.webView
        if (!realWebView.isAttachedToWindow) {
            Logger2.d("tag_cocos_web_call", "callJavascript, webview is null or invalid")
            return
        }
        // Posting to the WebView's own queue runs evaluateJavascript on its UI thread whatever
        // thread called this.
        realWebView.post(Runnable {
            runJavascript(realWebView, script)
        })
    }

    /**
     * Serialized with the keys method and data.
     */
    inner class CallMessage(
            @SerializedName("method")
            private val methodName: String,
            @SerializedName("data")
            private val data: String?,
    )

    /**
     * Cocos 回调处理超时
     */
    fun onCallGameTimeout(
            data: Any,
            callbackId: String?,
            callback: GameCallback<Any>,
    ) {
        // 移除缓存的 callback；已被游戏回调取走时不再回调超时
        if (callbackId != null && pendingCallbacks.remove(callbackId) == null) return
        /**
         * Reached only while the entry was still pending, so a callback with an id gets either its
         * reply or the timeout, never both.
         */
        Logger2.d("tag_game_call_game", "callGame, data:$data callback timeout")
        // 回调失败：超时
        callback.onFailure(GameErrorCode.CALLBACK_TIMEOUT.code)
    }

    /**
     * 在 [WebView] 上执行脚本
     */
    private fun runJavascript(webView: WebView, script: String) {
        webView.evaluateJavascript(script, null)
    }

    /**
     * Native 接收，Web 给 Native 发消息
     */
    @JavascriptInterface
    fun callNativeMethod(message: String?) {
        // 切到主线程处理
        runOnUiThread {
            // JavaScript interface methods are called on a background thread, so parsing and
            // dispatch move to the UI thread, where registerMethod is also annotated to run.
            handleIncomingMessage(message)
        }
    }

    /**
     * Java <-> Javascript 注册 handler
     *
     * @param method 注册的方法
     */
    @UiThread
    override fun <T, R> registerMethod(method: ReportHandler<T, R>) {
        // The unchecked cast stores every handler under one type; a second handler with the same
        // method name replaces the first.
        methodHandlers[method.methodName] = method as ReportHandler<Any, Any>
    }

    /**
     * 通知 Js 方法
     *
     */
    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        // The JSON is escaped for a single-quoted JavaScript literal with backslashes doubled
        // first, so a\b'c becomes a\\b\'c; the reverse order would also double the backslash added
        // before the quote.
        val messageJson: String? = message.toJson()
        if (messageJson.isNullOrEmpty()) {
            Logger2.d("tag_web_view_js_bridge", "notifyNativeMessage, message is empty")
            return
        }
        // 转义后放入单引号字符串，避免破坏脚本
        val escapedJson = messageJson.replace("\\", "\\\\").replace("'", "\\'")
        // 网页的接收方法
        val script = "javascript:window.notifyMessage('$escapedJson')"
        runOnUiThread { evaluateMessageScript(script) }
    }

    /**
     * web 调 native
     */
    @UiThread
    private fun handleIncomingMessage(message: String?) {
        val request = CocosJsRequest.parse(message)
        // An incoming method name equal to a pending callback id marks the message as a game
        // reply; removing the entry here is what stops the later timeout from also reporting.
        val callbackInfo = pendingCallbacks.remove(request.methodName)
        if (callbackInfo != null) {
            handleCallbackResponse(request, callbackInfo)
            return
        }
        // 客户端没有发过消息请求
        dispatchRequest(request, ResponseSender(request.callbackMethod ?: "", request.methodName))
    }

    /**
     * 使用 [WebViewHost.evaluateJavascript] 执行脚本
     */
    private fun evaluateMessageScript(script: String) {
        webView.evaluateJavascript(script, null)
    }

    /**
     * Web 发出请求，Native 响应
     */
    private inner class ResponseSender constructor(
            val callbackId: String,
            val methodName: String?,
    ) : ResponseCallback<Any> {
        /**
         * 拒绝
         */
        override fun rejectWithError(error: JSError) {
            Logger2.d("tag_web_view_js_bridge", "reject, methodName:$methodName, callbackId:$callbackId, error:${error.message}")
            sendResponseToJs(JSResponse(error.code, error.message, callbackId))
        }

        override fun reject(code: Int, message: String?) {
            Logger2.d("tag_web_view_js_bridge", "reject, methodName:$methodName, callbackId:$callbackId, error:${message ?: ""}")
            sendResponseToJs(JSResponse(code, message ?: "", callbackId))
        }

        /**
         * 解决
         */
        override fun resolve(data: Any) {
            sendResponseToJs(JSResponse(data = data, callbackId = callbackId))
        }

        fun sendResponseToJs(response: JSResponse<Any>) {
            // Requests sent without a callback method get no response at all; resolve and reject
            // only log a warning in that case.
            if (callbackId.isEmpty()) {
                Logger2.warn("tag_web_view_js_bridge", "sendResponseToJS, methodName:$methodName, response:$response, callbackId is empty")
                return
            }
            // 交由主线程处理
            runOnUiThread { callGame(callbackId, response) }
        }
    }

    /**
     * 分发
     */
    private fun dispatchRequest(
            request: CocosJsRequest,
            responder: ResponseSender,
    ) {
        val methodName = request.methodName
        if (methodName.isEmpty()) {
            responder.rejectWithError(JSError.REQUEST_METHOD_NAME_NULL)
            return
        }
        val method = methodHandlers[methodName]
        if (method == null) {
            responder.rejectWithError(JSError.CLIENT_NO_REGISTER_HANDLE_METHOD)
            return
        }
        // 获取客户端监听 --> requestType
        val requestType = ReportHandler.resolveRequestClass(method)
        // A null request class means the handler's request type could not be resolved, and the
        // page gets a data-type error.
        if (requestType == null) {
            responder.rejectWithError(JSError.CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR)
            return
        }
        // 处理数据
        val data = request.data
        var requestData: Any? = null
        // A handler typed on Any receives a fresh placeholder object, and the request data is not
        // read, even when empty.
        if (requestType == Any::class.java) {
            method.handle(Any(), responder)
            return
        } else if (requestType != Void::class.java && requestType != Void::class.javaPrimitiveType && !data.isNullOrEmpty()) {
            // Strings pass through unparsed; other types go through fromJson, and a null result
            // from it falls through to the parse error below.
            if (requestType == String::class.java) {
                requestData = data
            } else {
                requestData = fromJson<Any>(data, requestType)
            }
        }
        // requestData stays null for Void request types and for empty data, so both are rejected
        // with the parse error.
        if (requestData == null) {
            responder.rejectWithError(JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
            return
        }
        method.handle(requestData, responder)
    }

    private fun handleCallbackResponse(request: CocosJsRequest, callbackInfo: CallbackInfo) {
        // Posting the stored timeout runnable runs onCallGameTimeout right away; because the entry
        // was already removed, that call and the delayed one return without reporting a timeout.
        post(callbackInfo.runnable)
        val callback = callbackInfo.callback
        // 解析 Cocos 返回的回调数据
        val data = request.data

        // Reply data that is absent or does not parse as a JSON object fails with
        // CALLBACK_DATA_NULL.
        val dataObj: JSONObject? = if (data != null) JsonUtil.parseJsonObjectOrNull(data) else null
        if (dataObj == null) {
            callback.onFailure(GameErrorCode.CALLBACK_DATA_NULL.code)
            return
        }
        // optInt returns 0 when code is missing or not numeric, so such a reply passes only if the
        // success code is 0.
        val code = dataObj.optInt("code")
        if (code != GameErrorCode.SUCCESS.code) {
            callback.onFailure(code)
            return
        }
        val resultType = GameCallback.responseClass(callback)
        if (resultType == null) {
            callback.onFailure(GameErrorCode.DATA_TYPE_ERROR.code)
            return
        }
        var result: Any? = null
        // A callback typed on Any succeeds with a placeholder and the data field is not read.
        if (resultType == Any::class.java) {
            callback.onSuccess(Any())
            return
        } else {
            // Only an object under data is used; an array, a primitive or missing data becomes
            // null and ends in DATA_PARSE_ERROR, and so does a Void result type.
            val jsonData = dataObj.optJSONObject("data")
            val dataJosn = if (jsonData == null) null else jsonData.toString()
            if (!(resultType == Void::class.java || resultType == Void::class.javaPrimitiveType || dataJosn.isNullOrEmpty())) {
                // String callbacks get the data object's JSON text, for example {"k":1}; other
                // types are deserialized from that text.
                result = if (resultType == String::class.java) dataJosn else fromJson(dataJosn, resultType)
            }
        }
        if (result == null) {
            callback.onFailure(GameErrorCode.DATA_PARSE_ERROR.code)
        } else {
            callback.onSuccess(result)
        }
    }
}
