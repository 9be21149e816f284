/*
 * Describes socket events reported under "net_socket", with parameters for connection results and
 * messages. Its enums give the value strings reported for actions, connection states and message
 * directions.
 */
package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.EventValue

class NetSocketStatEvent(override val action: EventValue): AbstractEventReporter("net_socket"){
    val connectResult = EventParam("connect_result")
    val error = EventParam("error")
    val code = EventParam("code")
    val reason = EventParam("reason")
    val type = EventParam("type")
    val uri = EventParam("uri")
    val seqId = EventParam("seq_id")

    enum class Action(override val value: String, val desc: String): EventValue {
        CONNECT("connect", "网络连接"),
        MSG("msg", "消息"),
    }

    /**
     * Connection states map to the strings "0" to "3", from connected through closing and closed
     * to failure.
     */
    enum class ConnectResult(override val value: String, val desc: String): EventValue {
        CONNECTED("0", "已连接"),
        CLOSING("1", "连接关闭中"),
        CLOSED("2", "连接已关闭"),
        FAILURE("3", "连接异常"),
    }

    enum class Type(override val value: String, val desc: String): EventValue {
        SEND("0", "发送"),
        RECEIVE("1", "接收"),
    }
}
