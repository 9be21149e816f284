/*
 * Delivers one raw socket message to a typed ProtocolNotify. The notify's data class decides how
 * the string becomes a value, and handle runs only when that value is non-null and shouldHandle
 * accepts it.
 */
package com.lanlatix.frame.network

import app.log2.Logger2 as Logger

internal class NetworkServiceDispatchNotifyClosure2(
    private val data: String,
    private val service: NetworkService,
    private val uri: String
) : (ProtocolNotify<Any>) -> Unit {
    override fun invoke(notify: ProtocolNotify<Any>) {
        val cls = ProtocolNotify.getDataClass(notify)
        var result: Any? = null
        // A String target gets the raw text and other classes are parsed with the config's Gson. A
        // Void class leaves result null, so such a notify always takes the no-handle log branch.
        if (cls != Void::class.java) {
            result = if (cls == String::class.java) {
                data
            } else {
                try {
                    service.config.gson.fromJson(data, cls)
                } catch (e: Exception) {
                    Logger.e("tag_socket_notify", "dispatchNotify, parse error, uri:$uri, data:$data", e)
                    null
                }
            }
        }
        if (result == null || !notify.shouldHandle(result)) {
            Logger.d("tag_socket_notify", "dispatchNotify, no need handle, uri:$uri, data:$data, result:$result")
        } else {
            notify.handle(result)
        }
    }
}
