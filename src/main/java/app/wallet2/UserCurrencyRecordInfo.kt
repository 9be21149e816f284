/*
 * Holds one currency record: order id, optional channel, currency type, the lastBalance and
 * newBalance values, amount, an op code, timestamp and an optional reason.
 */
package app.wallet2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * lastBalance and newBalance carry GsonNullable but are non-null Long, so they always hold a
 * value. Only channel and reason can be null.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserCurrencyRecordInfo(
        @SerializedName("orderId")
        val orderId: String,
        @SerializedName("channel")
        @GsonNullable
        val channel: String?,
        @SerializedName("currencyType")
        val currencyType: Int,
        @SerializedName("lastBalance")
        @GsonNullable
        val lastBalance: Long,
        @SerializedName("newBalance")
        @GsonNullable
        val newBalance: Long,
        @SerializedName("amount")
        val amount: Int,
        @SerializedName("op")
        val op: Int,
        @SerializedName("recordTs")
        val recordTs: Long,
        /**
         * 原因
         */
        @SerializedName("reason")
        @GsonNullable
        val reason: String?
)
