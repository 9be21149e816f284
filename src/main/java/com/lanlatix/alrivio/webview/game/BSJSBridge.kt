/*
 * Lets JavaScript in a CocosWebView call native code, and answers by evaluating JavaScript in that
 * same view. getConfig reads a callback name from its JSON argument, fetches the config in a
 * coroutine tied to the view's lifecycle owner, and then calls back with it. gameRecharge and
 * destroy post to the main thread, because bridge methods arrive on a background thread.
 */
package com.lanlatix.alrivio.webview.game

import android.util.Log
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.runOnUiThread as runOnMainThread
import com.lanlatix.alrivio.App
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import bsapi.BsHttpService
import web.CocosWebView
import app.settings.Result2 as Resource
import jsbridge.JsBridge as NativeBridge
import app.jsbridge.NativeMessage
import app.report.handler.ReportHandler as JSNativeMethod

class BSJSBridge(
    private val webView: CocosWebView
) : NativeBridge {

    /**
     * Keeps BsCallParams as a runtime type for Gson.
     */
    class ConfigTypeToken : TypeToken<BsCallParams>()

    private val bsHttpService by lazy {
        App.instance.networkService.createService(BsHttpService::class.java)
    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        // Produces type(json), where message.type names the JS function and the serialized data is
        // its argument.
        evaluateJs("${message.type}(${toJson(message.data)})")
    }

    override fun <T, R> registerMethod(method: JSNativeMethod<T, R>) {

    }

    override val interfaceName: String
        get() = "NativeBridge"

    @JavascriptInterface
    fun gameLoaded(params: String) {
    }

    // Loads the BS config and hands it as JSON to the JS callback named in params.
    @JavascriptInterface
    fun getConfig(params: String) {
        val data = try {
            getGson().fromJson<BsCallParams?>(params, ConfigTypeToken().type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            // Bad JSON, or a null result from empty input, ends the call with no callback.
            null
        } ?: return
        // Without a lifecycle owner nothing runs and JS gets no reply; the job is cancelled when
        // the owner is destroyed.
        webView.webViewCallback?.getLifeCycleOwner()?.lifecycleScope?.launch {
            when (val config = getBSConfig()) {
                is Resource.Success -> {
                    // Single quotes make the callback receive the JSON as a string, not an object.
                    evaluateJs("${data.callback}('${toJson(config.data)}')")
                }
                is Resource.Failure -> {

                }
            }
        }
    }

    @JavascriptInterface
    fun gameRecharge(params: String) {
        runOnMainThread {
            webView.webViewCallback?.getActivity()?.let {
                Router.build(it, "/wallet").start()
            }
        }
    }

    @JavascriptInterface
    fun destroy(params: String) {
        runOnMainThread {
            webView.webViewCallback?.closeWebView()
        }
    }

    private fun evaluateJs(js: String) {
        webView.evaluateJavascript(js, null)
    }

    private suspend fun getBSConfig(): Resource<BsConfig> {
        // A success whose inner data is null becomes a CommonDataNullError failure; other failures
        // pass through unchanged.
        return when (val resource = bsHttpService.getBsConfig()) {
            is Resource.Success -> {
                val data = resource.data.data
                if (data == null) {
                    Resource.Failure(CommonDataNullError())
                } else {
                    Resource.Success(data)
                }
            }
            is Resource.Failure -> {
                resource
            }
        }
    }
}
