package paymodel

import com.google.gson.annotations.SerializedName

/**
 * One recharge package as the server lists it; [price] (hundredths of [currency]) and [title] are
 * filled from the store's product details of [productId].
 */
data class PayItem(
    @SerializedName("id")
    val id: Int,
    /** The store's product id. */
    @SerializedName("productId")
    val productId: String,
    /** The product type: "coin" or "vip". */
    @SerializedName("type")
    val type: String,
    /** The pay channel's value, e.g. "default" for Google Play. */
    @SerializedName("channelType")
    val channelType: String,
    /** Coins the package gives. */
    @SerializedName("coins")
    val coins: Long,
    @SerializedName("sortOrder")
    val sortOrder: Int = 0,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("price")
    var price: Long = 0,
    @SerializedName("currency")
    var currency: String? = null,
    var title: String = "",
    var paymentType: String = ""
) {
    val isPriceUnknown: Boolean
        get() = price <= 0 || currency.isNullOrEmpty()
}
