/*
 * Describes a "web_view" statistics event whose typed parameters record page loads, cache clears
 * and errors. Only ERROR events produce a callback payload, which pairs the web page URL with a
 * JSON summary of the failure.
 */
package com.lanlatix.frame.webview.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.BaseStatEvent.StatParam
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.frame.statistics.StatPayload
import org.json.JSONObject

class WebViewStatEvent(override val action: StatAction) : BaseStatEvent("web_view") {
    val page = StatParam<String>("page")
    val uri = StatParam<String>("uri")
    val code = StatParam<Int>("code")
    val error = StatParam<String>("error")
    val result = StatParam<Boolean>("result")
    val lastVersion = StatParam<Long>("last_version")
    val newVersion = StatParam<Long>("new_version")
    val type = StatParam<Int>("type")
    val method = StatParam<String>("method")
    val cache = StatParam<Cache>("cache")
    val redirect = StatParam<Redirect>("redirect")
    val duration = StatParam<Long>("duration")

    var protocol = StatParam<String>("protocol")
    var webUrl = StatParam<String>("web_url")

    /**
     * Returns null for every action except ERROR, and also when webUrl has no value. Example: code
     * 404, error "not found" and a set uri give the payload string {"code":404,"error":"not
     * found","requestUrl":...}. A null value is left out because JSONObject.put removes the key
     * when given null.
     */
    override fun getCallback(): StatPayload? {

        if (action == Action.ERROR) {
            return webUrl.value?.toString()?.let { web ->
                val params = JSONObject().apply {
                    put("code", code.value)
                    put("error", error.value)
                    put("requestUrl", uri.value)
                }
                StatPayload(web, params.toString())
            }
        }
        return null
    }

    enum class Action(override val value: String, val desc: String) : StatAction {
        ERROR("error", "发生错误"),
        CLEAR_CACHE("clear_cache", "清理缓存"),
        LOAD("load", "加载"),
    }

    /**
     * Redirect and Cache implement StatAction so that their value strings "0", "1" and "2" are
     * what gets recorded; desc is a readable label.
     */
    enum class Redirect(override val value: String, val desc: String) : StatAction {
        FALSE("0", "不是重定向"),
        TRUE("1", "是重定向"),
    }

    enum class Cache(override val value: String, val desc: String) : StatAction {
        NO_CACHE("0", "未用缓存"),
        DIRECT_CACHE("1", "直接使用本地缓存"),
        REDIRECT_CACHE("2", "重定向本地缓存"),
    }
}
