/*
 * Reporter for web view events, sent under the "web_view" name with the action chosen at
 * construction. Each property is a named parameter whose value a caller sets before reporting.
 * getStatError turns only ERROR events into a client error record, and the enums supply the string
 * values that are reported.
 */
package com.lanlatix.alrivio.webview.stat

import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.EventValue
import com.lanlatix.frame.statistics.StatClientError
import org.json.JSONObject

class WebViewStatEvent(override val action: EventValue): AbstractEventReporter("web_view") {
    val page = EventParam("page")
    val uri = EventParam("uri")
    val code = EventParam("code")
    val error = EventParam("error")
    val result = EventParam("result")
    val lastVersion = EventParam("last_version")
    val newVersion = EventParam("new_version")
    val type = EventParam("type")
    val method = EventParam("method")
    val cache = EventParam("cache")
    val redirect = EventParam("redirect")
    val duration = EventParam("duration")

    var protocol = EventParam("protocol")
    var webUrl = EventParam("web_url")                 // 地址

    override fun getStatError(): StatClientError? {
        // Other actions never produce an error record.
        if (action == Action.ERROR) {
            // With no webUrl value the result is null. Otherwise the web URL is the first argument
            // and a JSON string with code, error and requestUrl is the second.
            return webUrl.value?.toString()?.let { StatClientError(it, JSONObject().apply {
                put("code", code.value)
                put("error", error.value)
                put("requestUrl", uri.value)
            }.toString()) }
        }
        return null
    }

    /**
     * value is the string that gets reported, and desc is only a readable label.
     */
    enum class Action (override val value: String, val desc: String): EventValue {
        ERROR("error", "发生错误"),
        CLEAR_CACHE("clear_cache", "清理缓存"),
        LOAD("load", "加载"),
    }

    enum class Redirect(override val value: String, val desc: String): EventValue {
        FALSE("0", "不是重定向"),
        TRUE("1", "是重定向"),
    }

    enum class Cache(override val value: String, val desc: String): EventValue {
        NO_CACHE("0", "未用缓存"),
        DIRECT_CACHE("1", "直接使用本地缓存"),
        REDIRECT_CACHE("2", "重定向本地缓存"),
    }
}
