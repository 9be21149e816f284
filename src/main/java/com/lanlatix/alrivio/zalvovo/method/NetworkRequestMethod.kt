/*
 * Parses the game's JSON request string, takes its "data" object as the request body and, by the
 * numeric "type" field, sends it either as an HTTP request or over the socket channel of the app's
 * network service. Both routes share one response callback that resolves the caller with
 * NetworkData for a non-empty response and rejects with DATA_NULL_ERROR otherwise. Unparsable
 * input, a missing body, a missing HTTP path or an UNKNOWN type reject with the matching
 * GameErrorCode and return before anything is sent.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.report.callback.ReportCallback
import com.lanlatix.frame.game.GameErrorCode
import com.lanlatix.frame.util.StringFormatUtil
import com.lanlatix.alrivio.App
import app.settings.ResponseCallback
import app.report.handler.ReportHandler

/**
 * Forwards a network request from the game over HTTP or the socket channel.
 */
internal class NetworkRequestMethod(
    private val getGameMeta: () -> String?
) : ReportHandler<String, NetworkData> {

    override val methodName = "onNetworkRequest"

    override fun handle(data: String, callback: ReportCallback<NetworkData>?) {
        val json = StringFormatUtil.parseJsonObjectOrNull(data)
        if (json == null) {
            callback?.reject(GameErrorCode.DATA_PARSE_ERROR.code, null)
            return
        }
        // The "data" object is serialized back to a string; if it is absent or not an object, this
        // yields null and the request is rejected.
        val param = json.optJSONObject("data")?.toString()
        if (param.isNullOrEmpty()) {
            callback?.reject(GameErrorCode.DATA_PARSE_ERROR.code, null)
            return
        }
        val responseCallback = object : ResponseCallback<String> {
            override fun accept(t: String) {
                if (t.isNullOrEmpty()) {
                    callback?.reject(GameErrorCode.DATA_NULL_ERROR.code, null)
                } else {
                    callback?.resolve(NetworkData(t))
                }
            }
        }
        when (NetworkType.fromValue(json.optInt("type"))) {
            NetworkType.HTTP -> {
                val path = json.optString("path")
                if (path.isNullOrEmpty()) {
                    callback?.reject(GameErrorCode.HTTP_PATH_NULL_ERROR.code, null)
                    return
                }
                // Holds the full request URL, not just a base. For example, path "api/user/info"
                // becomes the service base URL followed by "user/info", and a path without that
                // prefix is appended unchanged.
                val baseUrl = App.getInstance().getNetworkService().getBaseUrl() + path.removePrefix("api/")
                val header = HashMap<String, String>()
                // Both headers are added only when getGameMeta returns non-null; otherwise the
                // request goes out with an empty header map.
                getGameMeta.invoke()?.let {
                    header["game_meta_data"] = it
                    header["core_req"] = "1"
                }
                App.getInstance().getNetworkService().sendHttpRequest(baseUrl, header, param, responseCallback)
            }
            NetworkType.SOCKET -> App.getInstance().getNetworkService().sendSocketRequest(param, responseCallback)
            NetworkType.UNKNOWN -> callback?.reject(GameErrorCode.UNKNOWN_NETWORK_TYPE.code, null)
            else -> {}
        }
    }
}
