package walletbean

import com.google.gson.annotations.SerializedName

/**
 * Asks the server to verify the store purchase [orderId] made for the order [tradeId].
 */
data class GuardianListResponse(
    @SerializedName("orderId")
    val orderId: String?,
    @SerializedName("tradeId")
    val tradeId: String?,
    @SerializedName("deviceId")
    val deviceId: String?,
    @SerializedName("productId")
    val productId: String,
    @SerializedName("purchaseToken")
    val purchaseToken: String,
    @SerializedName("channelType")
    val channelType: String,
    @SerializedName("sign")
    val sign: String,
    @SerializedName("packageName")
    val packageName: String,
    @SerializedName("originJson")
    val originJson: String
)
