/*
 * Turns a JSON request string into its callback id and the text of its data object, without
 * throwing.
 */
package com.lanlatix.frame.game

import org.json.JSONObject

internal data class ReqData(
    val callbackId: String = "",
    val data: String? = null
) {
    companion object {
        fun parse(dataStr: String?): ReqData {
            return try {
                if (dataStr.isNullOrEmpty()) return ReqData("", "")
                val rootObj = JSONObject(dataStr)
                val callbackId = rootObj.optString("callback_id", "")
                // A missing or non-object data field gives null here, unlike empty input, which
                // gives an empty string.
                val jsonObj = rootObj.optJSONObject("data")
                ReqData(callbackId, jsonObj?.toString())
            } catch (e: Exception) {
                ReqData("", "")
            }
        }
    }
}
