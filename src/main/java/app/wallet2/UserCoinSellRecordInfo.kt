/*
 * Holds one coin sell record: order id, optional channel, currency type, the coinFrom and coinTo
 * values, amount, product id, type, name and icon, timestamp and an optional reason.
 */
package app.wallet2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * productType carries GsonNullable yet is a non-null Int, a JVM primitive, so it never holds null.
 * channel, productName, productIcon and reason are the nullable fields. amount is an Int here,
 * where the coin consume record uses Long.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserCoinSellRecordInfo(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("channel")
    @GsonNullable
    val channel: String?,
    @SerializedName("currencyType")
    val currencyType: Int,
    @SerializedName("coinFrom")
    val coinFrom: Long,
    @SerializedName("coinTo")
    val coinTo: Long,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("productId")
    val productId: Int,
    /**
     * 商品类型
     */
    @SerializedName("productType")
    @GsonNullable
    val productType: Int,
    /**
     * 商品名
     */
    @SerializedName("productName")
    @GsonNullable
    val productName: String?,
    /**
     * 商品图标
     */
    @SerializedName("productIcon")
    @GsonNullable
    val productIcon: String?,
    @SerializedName("recordTs")
    val recordTs: Long,
    /**
     * 原因
     */
    @SerializedName("reason")
    @GsonNullable
    val reason: String?,
)
