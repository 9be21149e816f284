/*
 * Describes a payment order: its order id, product id, amount in cents as a Long, and payment
 * channel.
 */
package app.wallet2

import com.lanlatix.alrivio.module.wallet.data.PayChannel

interface PaymentOrder {
    /**
     * 支付订单号
     */
    val orderId: String
    /**
     * 商品编号
     */
    val productId: String
    /**
     * 商品金额
     */
    val amountCents: Long

    /**
     * 支付通道
     */
    val payChannel: PayChannel
}
