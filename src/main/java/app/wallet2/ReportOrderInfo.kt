/*
 * Carries the details of one order for reporting: amount and currency as strings, country code,
 * coin count, order and product ids, payment type code, subject, a numeric type, user id and
 * product type.
 */
package app.wallet2

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Every field is non-null and none has a default, so each one must be supplied when building an
 * instance.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ReportOrderInfo(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("goldCoins")
    val goldCoins: Int,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("paymentTypeCode")
    val paymentTypeCode: String,
    @SerializedName("productId")
    val productId: Int,
    @SerializedName("subject")
    val subject: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("productType")
    val productType: String
)
