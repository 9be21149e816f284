/*
 * Socket message that pairs a uri string with its typed payload.
 */
package app.socket

import com.google.gson.annotations.SerializedName

data class SocketMsg<T : Any>(
    @SerializedName("uri")
    var uri: String,
    @SerializedName("data")
    var data: T
)
