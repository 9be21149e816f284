package walletbean

import com.google.gson.annotations.SerializedName

/**
 * Creates an order for the package [productId] (the package's id) paid through [channelType].
 */
data class MediaService(
    @SerializedName("productId")
    val productId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("channelType")
    val channelType: String,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("money")
    val money: Float? = null
)
