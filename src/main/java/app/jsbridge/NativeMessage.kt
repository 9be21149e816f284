/*
 * Generic Gson envelope pairing a string type with an optional payload of any type.
 */
package app.jsbridge

import com.google.gson.annotations.SerializedName

data class NativeMessage<T>(
    @SerializedName("type")
    var type: String,
    @SerializedName("data")
    var data: T? = null
)
