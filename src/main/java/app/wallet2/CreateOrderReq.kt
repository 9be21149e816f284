/*
 * Gson model whose productId property goes out under the JSON key innerProductId; seqId defaults
 * to 0, and orderProductType, currencyCode and price default to null.
 */
package app.wallet2

import com.google.gson.annotations.SerializedName

data class CreateOrderReq(
    @SerializedName("innerProductId")
    private val productId: String,
    @SerializedName("seqId")
    private val seqId: Int = 0,
    @SerializedName("orderProductType")
    private val orderProductType: String? = null,
    @SerializedName("channel")
    private val channel: String,
    @SerializedName("currencyCode")
    private val currencyCode: String? = null,
    @SerializedName("price")
    private val price: Float? = null
)
