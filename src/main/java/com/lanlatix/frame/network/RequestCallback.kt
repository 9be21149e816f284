/*
 * Adapts a socket response into a string callback, and records a protocol statistics event for
 * core requests other than PING. A 200 code passes the response on, with null replaced by an empty
 * string; any other code passes the service's error message for that code instead.
 */
package com.lanlatix.frame.network

import android.os.SystemClock
import com.lanlatix.frame.network.stat.NetProtocolStatEvent
import com.lanlatix.frame.util.StringFormatUtil
import app.settings.DebugConfig
import app.settings.ResponseCallback
import app.socket.SocketMsgListener
import app.socket.SocketReqInfo

class RequestCallback(
    private val callback: ResponseCallback<String>,
    private val service: NetworkService
) : SocketMsgListener {
    override fun onMsg(request: SocketReqInfo, code: Int, response: String?) {
        val isCoreRequest = request.isCoreReq
        // Measured with SystemClock.elapsedRealtime, so reqTime must come from the same clock; for
        // example, reqTime 10000 and now 10250 give 250 ms.
        val duration = SystemClock.elapsedRealtime() - request.reqTime
        // Stays 0 unless the code is 200 and the body parses as a JSON object. A 200 body whose
        // code field is 401 yields 401, while code 500 leaves it at 0.
        var serverCode = 0
        if (request.isCoreReq && request.uri != "PING") {
            if (code == 200 && null != response) {
                val json = StringFormatUtil.parseJsonObjectOrNull(response)
                if (json != null) {
                    serverCode = json.optInt("code")
                }
            }
            val e = NetProtocolStatEvent(NetProtocolStatEvent.Action.SOCKET_MSG)
            e.seqId.value = request.seqId
            e.uri.value = request.uri
            e.code.value = code
            e.serverCode.value = serverCode
            e.duration.value = duration
            e.reportAsync()
        }
        if (DebugConfig.instance.isEnabled()) {
            // the message is built but not written anywhere
            "send msg, seqId:${request.seqId}, uri:${request.uri}, isCoreReq:${request.isCoreReq}, code:$code, serverCode:$serverCode, duration:$duration"
        }
        if (code == 200) {
            callback.accept(response ?: "")
        } else {
            callback.accept(service.getErrorMessage(code))
        }
    }

}
