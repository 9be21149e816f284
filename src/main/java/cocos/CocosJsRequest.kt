/*
 * Parses a JSON string into a request holding a method name, the "data" object stored as text and
 * a callback name; any parse failure yields an empty request instead of throwing.
 */
package cocos

import org.json.JSONObject

data class CocosJsRequest(val methodName: String = "", var data: String? = null, val callbackMethod: String? = null) {
    override fun toString(): String {
        return "CocosJSRequest(methodName=$methodName, data=$data, callbackMethod=$callbackMethod)"
    }

    companion object {
        fun parse(json: String?): CocosJsRequest {
            return try {
                if (json.isNullOrEmpty().not()) {
                    val obj = JSONObject(json!!)
                    val method = obj.optString("method", "")
                    // A missing or non-object "data" value leaves data null; an object is kept as
                    // its serialised string.
                    val data = obj.optJSONObject("data")
                    val callbackMethod = obj.optString("callback_method", "")
                    CocosJsRequest(method, data?.toString(), callbackMethod)
                } else {
                    // Null or empty input gives empty-string data, while malformed JSON below
                    // gives null data.
                    CocosJsRequest("", "", null)
                }
            } catch (e: Exception) {
                CocosJsRequest("", null, null)
            }
        }
    }
}
