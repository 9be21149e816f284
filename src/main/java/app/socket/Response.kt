/*
 * Server reply envelope holding a code, an optional message, typed data and an optional toast
 * duration.
 */
package app.socket

import com.google.gson.annotations.SerializedName

open class Response<T> {

    @SerializedName("code")
    open var code: Int = 0

    @SerializedName("message")
    open var message: String? = null

    @SerializedName("data")
    var data: T? = null

    @SerializedName("toastSeconds")
    var toastSeconds: Int? = null

    /**
     * The toast duration is left out of this text.
     */
    override fun toString(): String {
        return "code:$code, message:$message, data:$data"
    }
}
