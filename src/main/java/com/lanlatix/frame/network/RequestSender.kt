/*
 * Contract for sending a socket request by uri or as a wrapped message, with a string response
 * delivered to the callback.
 */
package com.lanlatix.frame.network

import app.settings.ResponseCallback
import app.socket.SocketMsgWrapper

interface RequestSender {
    fun sendMessage(uri: String, callback: ResponseCallback<String>)

    fun sendWrapped(request: SocketMsgWrapper<*>, callback: ResponseCallback<String>)
}
