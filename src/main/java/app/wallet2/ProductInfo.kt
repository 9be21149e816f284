/*
 * Holds a store product with its coin grant, VIP level, price in cents, currency, channel and
 * free-form attributes. Helpers read the charge reward from the attributes, rescale an SLE price
 * to SLL and test whether the currency is unset.
 */
package app.wallet2

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ProductInfo(
    /**
     * 商品ID
     */
    @SerializedName("innerProductId")
    val productId: Int,
    /**
     * 商店商品ID
     */
    @SerializedName("skuId")
    var skuId: String,
    /**
     * 获取商品对应的金币数
     */
    @SerializedName("coin")
    val coin: Int = 0,

    @SerializedName("productType")
    val productType: String? = null,

    /**
     * vip等级
     */
    @SerializedName("vipLevel")
    val vipLevel: Int? = 0,
    /**
     * 商品价格
     */
    var priceAmountCents: Long = 0,
    /**
     * 商品币种
     */
    var priceCurrencyCode: String? = null,
    /**
     * 商品通道
     */
    var channel: String = "",
    /**
     * 扩展属性
     */
    @SerializedName("attrs")
    val attrs: Map<String, String> = HashMap()
) {
    /**
     * 获取商品对应的充值奖励
     */
    fun getChargeReward(): Int? {
        // Gives null when the key is absent or its value is not a whole number; "50" yields 50,
        // "5.0" yields null.
        return attrs["charge_reward"]?.toIntOrNull()
    }

    fun withRewardPrice(): ProductInfo {
        // SLE 价格换算为 SLL
        return if (priceCurrencyCode == "SLE") {
            // An SLE price is multiplied by 1000, so 250 cents of SLE become 250000 cents of SLL.
            // The copy is shallow, so attrs is the same map as in this instance.
            copy(
                priceAmountCents = priceAmountCents * 1000,
                priceCurrencyCode = "SLL"
            )
        } else {
            // Still returns a new instance, so callers can change the var fields of the result
            // without touching this one.
            copy()
        }
    }

    /**
     * 币种是否缺失
     */
    fun isCurrencyMissing(): Boolean {
        return priceCurrencyCode == null
    }
}
