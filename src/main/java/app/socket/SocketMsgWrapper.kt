/*
 * Wraps a SocketMsg together with a string map sent as "info".
 */
package app.socket

import com.google.gson.annotations.SerializedName

data class SocketMsgWrapper<T : Any>(
    @SerializedName("msg")
    val msg: SocketMsg<T>,
    @SerializedName("info")
    val info: HashMap<String, String>
)
