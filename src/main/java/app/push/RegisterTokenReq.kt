package app.push

import com.google.gson.annotations.SerializedName

/**
 * 上报 Token 请求参数
 */
data class RegisterTokenReq(
    @SerializedName("deviceToken")
    val deviceToken: String,
    @SerializedName("seqId")
    val seqId: Long = System.currentTimeMillis()
)
