/*
 * Describes a network request event reported under "net_protocol", with parameters for one request
 * or socket message, and turns failed requests into a StatClientError.
 */
package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.EventValue
import com.lanlatix.frame.statistics.StatClientError
import org.json.JSONObject

class NetProtocolStatEvent(override val action: EventValue): AbstractEventReporter("net_protocol") {
    val seqId = EventParam("seq_id")
    val uri = EventParam("uri")
    val code = EventParam("code")
    val serverCode = EventParam("server_code")
    val duration = EventParam("duration")
    val error = EventParam("error")
    val host = EventParam("host")
    var protocol = EventParam("protocol")
    var newVersion = EventParam("new_version")

    /**
     * Returns null for code 200, a missing uri or a "Canceled" error. Otherwise the module joins
     * host and uri: host "h" and uri "a/b" give "h/a/b", and a missing host gives "/a/b".
     */
    override fun getStatError(): StatClientError? {
        if (code.value == 200) return null
        val uri = uri.value?.toString() ?: return null
        if (error.value == "Canceled") return null
        val host = host.value?.toString() ?: ""
        return StatClientError(
            module = "$host/$uri",
            errorInfo = JSONObject().apply {
                put("code", code.value)
                put("error", error.value)
            }.toString(),
        )
    }

    enum class Action(override val value: String, val desc: String): EventValue{
        HTTP("http", "http"),
        SOCKET_MSG("socket_msg", "长链接发送消息"),
        SOCKET_CONNECT("socket_connect", "长链接链接")
    }
}
