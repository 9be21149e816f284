/*
 * Bridges the app and a Cocos game script over JsbBridge in both directions. Outgoing callGame
 * requests are serialised with an optional callback id, kept in pendingCalls under a ten-second
 * timeout and sent on the game thread. When the script calls back using that id as the method
 * name, the entry is removed and the response is decoded to the callback's type. Any other
 * incoming name is routed to a registered handler, whose result goes back to the script through
 * ScriptCallback.
 */
package com.lanlatix.frame.game

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameListener
import com.lanlatix.frame.util.StringFormatUtil
import com.cocos.lib.CocosHelper
import com.cocos.lib.JsbBridge
import app.game.log.GameLogHandler
import app.log2.Logger2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * 游戏与 App 之间通信
 *
 */
internal class GameFrame(
    gameAppInfo: GameAppInfo,
    private val isGameInit: () -> Boolean
) : BaseFrame<FrameListener>(), GameFrameApi, JsbBridge.ICallback {
    /**
     * Keyed by methodName; registering the same name again replaces the earlier handler.
     */
    private val handlers = ConcurrentHashMap<String, GameMethodHandler<Any, Any>>()
    /**
     * incrementAndGet keeps ids unique under concurrent calls; for example, a seed of 1000 yields
     * "1001", then "1002".
     */
    private val callbackIdSeed = AtomicLong(System.currentTimeMillis())
    /**
     * Outgoing calls awaiting a reply, keyed by callback id; whichever of the reply or the timeout
     * removes an entry first is the only one that notifies the callback.
     */
    private val pendingCalls = ConcurrentHashMap<String, CallbackInfo>()

    //客户端给 Game 发的请求
    override fun callGame(methodName: String, data: Any, callback: GameCallback<Any>?, onMainThread:Boolean) {
        // The main-thread path goes through BaseFrame's post; otherwise serialisation and sending
        // run on the shared background executor instead of the caller's thread.
        if (onMainThread) {
            post(Runnable { callGameInternal(methodName, data, callback) })
        } else {
            Dispatcher.backgroundExecutor().execute {
                callGameInternal(methodName, data, callback)
            }
        }
    }

    private fun callGameInternal(methodName: String, data: Any, callback: GameCallback<Any>?) {
        Logger2.i(TAG_GAME_CALL_GAME, "callGame start, methodName:$methodName data:$data")
        // An id is allocated only when a reply is expected; otherwise the script receives a null
        // callback id.
        val cbId = if (callback != null) nextCallbackId() else null
        val json = SendToGameData(cbId, data).toJson()
        if (json == null || json.isEmpty()) {
            Logger2.d(TAG_GAME_CALL_GAME, "callGame, data:$data to json is null")
            callback?.onFailure(GameErrorCode.DATA_TO_JSON_ERROR.code)
            return
        }
        if (callback != null) {
            val timeoutRunnable = Runnable {
                Logger2.d(TAG_GAME_CALL_GAME, "callGame, data:$data callback timeout")
                if (pendingCalls.remove(cbId) != null) {
                    callback.onFailure(GameErrorCode.CALLBACK_TIMEOUT.code)
                }
            }
            // The entry is stored and the timeout armed before the game-initialised check, so a
            // call made before the game is ready still ends in CALLBACK_TIMEOUT after ten seconds.
            pendingCalls[cbId!!] = CallbackInfo(callback, timeoutRunnable)
            postDelayed(timeoutRunnable, 10 * 1000L)
        }
        if (!isGameInit()) {
            Logger2.d(TAG_GAME_CALL_GAME, "callGame, game not init, data:$data")
            return
        }
        // Delivery happens on the Cocos game thread; the JSON carries the callback id that the
        // script must echo as its reply method name.
        CocosHelper.runOnGameThread {
            JsbBridge.sendToScript(methodName, json)
        }
    }

    //注册 App 处理 Game 发的请求的 handler
    override fun <T, R> registerHandler(method: GameMethodHandler<T, R>) {
        handlers[method.methodName] = method as GameMethodHandler<Any, Any>
    }

    private fun nextCallbackId(): String {
        return callbackIdSeed.incrementAndGet().toString()
    }

    /**
     * Pending callbacks are dropped without being notified; only their timeouts are cancelled.
     */
    override fun destroy() {
        JsbBridge.setCallback(null)
        handlers.clear()
        pendingCalls.values.forEach { removeCallbacks(it.runnable) }
        pendingCalls.clear()
    }

    /**
     * Answers a script request by calling back into the script with callbackId as the method name
     * and a code/data payload, without expecting a reply.
     */
    inner class ScriptCallback(val callbackId: String, private val methodName: String?) :
        ResultCallback<Any> {
        override fun onFailure(code: Int) {
            // An empty id means the script expects no reply, so nothing is sent.
            if (callbackId.isEmpty()) {
                return
            }
            callGame(callbackId, CallbackJsonData(code, null))
        }

        override fun onSuccess(data: Any) {
            if (callbackId.isEmpty()) {
                return
            }
            callGame(
                callbackId,
                CallbackJsonData(GameErrorCode.SUCCESS.code, data)
            )
        }
    }

    override fun onScript(methodName: String?, data: String?) {
        Dispatcher.backgroundExecutor().execute {
            handleScriptCall0(methodName, data)
        }
    }

    private fun handleScriptCall0(methodName: String?, data: String?) {
        Logger2.i(
            TAG_GAME_CALL_APP,
            "onScript start, methodName:$methodName data:$data"
        )
        val reqData = ReqData.parse(data)
        val callback = ScriptCallback(reqData.callbackId, methodName)
        if (methodName.isNullOrEmpty()) {
            Logger2.d(TAG_GAME_CALL_APP, "game call app, method name is null")
            callback.onFailure(GameErrorCode.REQUEST_METHOD_NAME_NULL.code)
            return
        }
        // This is checked before handlers, so a name equal to a pending callback id is always
        // treated as a reply.
        val callbackInfo = pendingCalls.remove(methodName)
        if (callbackInfo != null) {//客户端给游戏发的回调
            removeCallbacks(callbackInfo.runnable)
            val gameCallback = callbackInfo.callback
            var data_ = reqData.data
            // The reply payload must parse as a JSON object; a missing code reads as 0 through
            // optInt.
            val jsData = data_?.let { StringFormatUtil.parseJsonObjectOrNull(it) }
            if (jsData == null) {
                gameCallback.onFailure(GameErrorCode.CALLBACK_DATA_NULL.code)
                return
            }
            val code = jsData.optInt("code")
            if (code != GameErrorCode.SUCCESS.code) {
                gameCallback.onFailure(code)
                return
            }
            val dataClass = GameCallback.responseClass(gameCallback)
            if (dataClass == null) {
                gameCallback.onFailure(GameErrorCode.DATA_TYPE_ERROR.code)
                return
            }
            // Any means the caller wants no decoded value, so a placeholder object is delivered
            // without reading data.
            if (dataClass == Any::class.java) {
                gameCallback.onSuccess(Any())
                return
            }
            // Only an object-valued data field is kept, as its JSON text, so a String callback
            // receives that text unparsed.
            data_ = jsData.optJSONObject("data")?.toString()
            if (dataClass != Void::class.java && dataClass != Nothing::class.java &&
                !data_.isNullOrEmpty()
            ) {
                val dataObj = if (dataClass == String::class.java) {
                    data_
                } else {
                    fromJson(data_, dataClass)
                }
                if (dataObj == null) {
                    gameCallback.onFailure(GameErrorCode.DATA_PARSE_ERROR.code)
                } else {
                    gameCallback.onSuccess(dataObj)
                }
            } else {
                gameCallback.onFailure(GameErrorCode.DATA_PARSE_ERROR.code)
            }
        } else {//游戏给客户端发的请求
            val handler = handlers[methodName]
            if (handler == null) {
                callback.onFailure(GameErrorCode.APP_NO_REGISTER_HANDLE_METHOD.code)
                return
            }

            // Null when the handler's class does not implement GameMethodHandler directly with a
            // type argument, as with a lambda or an inherited implementation.
            val reqClass = GameMethodHandler.requestClass(handler)
            if (reqClass == null) {
                callback.onFailure(GameErrorCode.APP_HANDLE_METHOD_INSTANTIATE_ERROR.code)
                return
            }
            val dataString = reqData.data
            if (reqClass == Any::class.java) {
                handler.handle(Any(), callback)
                return
            }
            val dataObj = if (reqClass == Void::class.java || reqClass == Nothing::class.java || dataString.isNullOrEmpty()) {
                null
            } else if (reqClass == String::class.java) {
                dataString
            } else {
                fromJson(dataString, reqClass)
            }
            if (dataObj == null) {
                callback.onFailure(GameErrorCode.DATA_PARSE_ERROR.code)
            } else {
                handler.handle(dataObj, callback)
            }
        }
    }

    /**
     * Construction makes this the JsbBridge callback, replacing any previous one, and registers
     * the built-in GameLogHandler.
     */
    init {
        JsbBridge.setCallback(this)
        registerHandler(GameLogHandler())
    }

    companion object {
        private const val TAG_GAME_CALL_APP = "tag_game_call_app"
        private const val TAG_GAME_CALL_GAME = "tag_game_call_game"
    }
}
