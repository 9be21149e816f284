/*
 * Request body carrying order ids, a purchase token and optional signed purchase data, serialized
 * by Gson key names. The property thirdPartyOrderId is written under the key "orderId".
 */
package app.wallet2

import com.google.gson.annotations.SerializedName

/**
 * seqId defaults to 0 when omitted. The last three fields may be null, and skuId is the only field
 * that can be reassigned.
 */
data class VerifyOrderReq(
    @SerializedName("seqId")
    val seqId: Long = 0,
    //订单号
    @SerializedName("orderId")
    val thirdPartyOrderId: String,
    @SerializedName("innerOrderId")
    val innerOrderId: String,
    //传输的包名
    @SerializedName("packageName")
    val packageName: String,
    @SerializedName("skuId")
    var skuId: String,
    @SerializedName("purchaseToken")
    val purchaseToken: String,
    //传输的渠道
    @SerializedName("channel")
    val channel: String,
    // 订单数据
    @SerializedName("purchaseData")
    val purchaseData: String?,
    // 订单数据的签名
    @SerializedName("purchaseDataSignature")
    val purchaseDataSignature: String?,
    // 签名的算法
    @SerializedName("signatureAlgorithm")
    val signatureAlgorithm: String?,
)
