/*
 * Holds one record of coins spent. It keeps the amount, the coinFrom and coinTo values, order id,
 * channel and timestamp, plus the product bought with its id, type, name, icon and count.
 */
package app.wallet2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * productId, productType and productNum carry GsonNullable but are declared as non-null Int, a
 * primitive int on the JVM, so they can never hold null. Only productName and productIcon are
 * nullable.
 */
data class UserCoinConsumeRecordInfo(
        @SerializedName("amount")
        val amount: Long,
        @SerializedName("coinFrom")
        val coinFrom: Long,
        @SerializedName("coinTo")
        val coinTo: Long,
        @SerializedName("orderId")
        val orderId: String,
        /**
         * 渠道
         */
        @SerializedName("channel")
        val channel: String,
        @SerializedName("recordTs")
        val recordTs: Long,
        /**
         * 商品ID
         */
        @SerializedName("productId")
        @GsonNullable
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
        /**
         * 商品数量
         */
        @SerializedName("productNum")
        @GsonNullable
        val productNum: Int
)
