/*
 * Holds the payment status of one order as read from JSON. It pairs a required numeric status with
 * optional details: error code and message, the final paid amount and currency, payment type and
 * transaction id.
 */
package app.wallet2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Only status is non-null, so callers must null-check every other field. payAmount arrives as a
 * String, not a number.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PayerMaxOrderStatus(
    /**
     * 订单支付状态
     */
    @SerializedName("status")
    val status: Int,
    /**
     *  错误码
     */
    @SerializedName("errorCode")
    @GsonNullable
    val errorCode: String?,
    /**
     *  错误消息
     */
    @SerializedName("errorMsg")
    @GsonNullable
    val errorMsg: String?,
    /**
     * 最终的支付金额
     */
    @SerializedName("payAmount")
    @GsonNullable
    val payAmount: String?,
    /**
     * 最终的支付币种
     */
    @SerializedName("payCurrency")
    @GsonNullable
    val payCurrency: String?,
    /**
     * 支付类型
     */
    @SerializedName("paymentType")
    @GsonNullable
    val paymentType: String?,
    /**
     * 交易号
     */
    @SerializedName("orderId")
    @GsonNullable
    val orderId: String?
)
