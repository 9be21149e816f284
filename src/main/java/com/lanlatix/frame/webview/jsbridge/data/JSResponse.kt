/*
 * Gson-serializable reply envelope that carries a code, a message, a callback id and typed data.
 * The code and message default to the SUCCESS entry of the nested JSError enum. JSError pairs each
 * fixed numeric code with its message text.
 */
package com.lanlatix.frame.webview.jsbridge.data

import com.google.gson.annotations.SerializedName

/**
 * 将响应数据设置成字符串的格式为
 * {@code
 * {
 *     "code":0,
 *     "message":"success",
 *     "callback_id":"xxxxxxxx",
 *     "data":"xxxxxxx"
 * }
 * }
 *
 */
class JSResponse<T>(
    @SerializedName("code", alternate = [])
    private var code: Int = JSError.SUCCESS.code,
    @SerializedName("message", alternate = [])
    private var message: String = JSError.SUCCESS.message,
    @SerializedName("callback_id", alternate = [])
    private var callbackId: String = "",
    @SerializedName("data", alternate = [])
    private var data: T? = null
) {
    /**
     * Value equality over all four fields. The type argument is not checked, so two responses
     * whose fields and data are equal match whatever T each was created with.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JSResponse<*>) return false

        if (code != other.code) return false
        if (message != other.message) return false
        if (callbackId != other.callbackId) return false
        if (data != other.data) return false

        return true
    }

    /**
     * Kept consistent with equals: the same four fields are folded with 31 as the multiplier, and
     * null data contributes 0.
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

    @Suppress("Unused")
    enum class JSError(val code: Int, val message: String) {

        /**
         * Code 0 with "success" supplies the constructor defaults. Entries 1 to 8 each describe a
         * distinct failure.
         */
        SUCCESS(0, "success"),
        /**
         * 请求中方法名字段不能为空
         */
        REQUEST_METHOD_NAME_NULL(1, "request method name is null"),
        /**
         * 未注册处理该方法的客户端
         */
        CLIENT_NO_REGISTER_HANDLE_METHOD(2, "client no register handle method"),
        /**
         * 客户端拒绝处理该方法
         */
        CLIENT_DENIED(3, "client denied"),
        /**
         * 客户端处理请求数据类型错误
         */
        CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR(4, "client handle request data type error"),
        /**
         * 客户端处理请求数据解析错误
         */
        CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR(5, "client handle request data parse error"),
        /**
         * 未知请求类型（错误的类型值）
         */
        UNKNOWN_REQUEST_TYPE(6, "unknown request type"),
        /**
         * 客户端未登录
         */
        CLIENT_UN_LOGIN(7, "client un login"),
        /**
         * 客户端错误
         */
        CLIENT_ERROR(8, "client error")
    }
}
