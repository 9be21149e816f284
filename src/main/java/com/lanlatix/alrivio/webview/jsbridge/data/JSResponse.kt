/*
 * Holds one bridge reply, whose four fields Gson writes under the keys code, message, callback_id
 * and data. A reply built with no arguments carries the SUCCESS code and message, an empty
 * callback id and null data. Equality, hash and text form are written by hand over these same four
 * fields.
 */
package com.lanlatix.alrivio.webview.jsbridge.data

import com.google.gson.annotations.SerializedName

class JSResponse<T>(

    @SerializedName("code")
    private var code: Int = JSError.SUCCESS.code,

    @SerializedName("message")
    private var message: String = JSError.SUCCESS.message,

    @SerializedName("callback_id")
    private var callbackId: String = "",

    @SerializedName("data")
    private var data: T? = null

) {

    /**
     * Each entry pairs a numeric code, from 0 to 8, with its message text; SUCCESS supplies the
     * constructor defaults.
     */
    enum class JSError(val code: Int, val message: String) {
        SUCCESS(0, "success"),
        REQUEST_METHOD_NAME_NULL(1, "request method name is null"),
        CLIENT_NO_REGISTER_HANDLE_METHOD(2, "client no register handle method"),
        CLIENT_DENIED(3, "client denied"),
        CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR(4, "client handle request data type error"),
        CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR(5, "client handle request data parse error"),
        UNKNOWN_REQUEST_TYPE(6, "unknown request type"),
        CLIENT_UN_LOGIN(7, "client un login"),
        CLIENT_ERROR(8, "client error")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Only the outer class is checked, so replies that differ just in their type argument,
        // such as JSResponse<Int> and JSResponse<String> with null data and equal other fields,
        // count as equal.
        if (other !is JSResponse<*>) return false

        if (code != other.code) return false
        if (message != other.message) return false
        if (callbackId != other.callbackId) return false
        if (data != other.data) return false

        return true
    }

    /**
     * Mixes the same four fields as equals with factor 31, so equal replies hash alike; null data
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = code
        result = 31 * result + message.hashCode()
        result = 31 * result + callbackId.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JSResponse(code=$code, message=$message, callbackId=$callbackId, data=$data)"
    }


}
