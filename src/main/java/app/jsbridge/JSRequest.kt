/*
 * Parses a bridge call from a JSON string, reading the keys "method" and "callback_id" into
 * methodName and callbackId.
 */
package app.jsbridge

import org.json.JSONObject

data class JSRequest(
    val type: Int = 0,
    val methodName: String = "",
    val callbackId: String = "",
    var data: String? = null
) {
    companion object {
        /**
         * Null input, empty input or malformed JSON gives a default request: type 0 and empty
         * strings.
         */
        fun parse(source: String?): JSRequest {
            if (source.isNullOrEmpty()) {
                return JSRequest()
            }
            return try {
                val json = JSONObject(source)
                val type = json.optInt("type", 0)
                val methodName = json.optString("method", "")
                val callbackId = json.optString("callback_id", "")
                // optJSONObject yields null unless "data" is a JSON object, so a string or array
                // payload leaves data null.
                val dataJson = json.optJSONObject("data")
                val data = dataJson?.toString()
                JSRequest(type, methodName, callbackId, data)
            } catch (e: Exception) {
                JSRequest()
            }
        }
    }
}
