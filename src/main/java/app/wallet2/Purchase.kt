package app.wallet2

/**
 * A purchase as reported by a store channel; orderId and purchaseToken identify it when it is
 * verified and acknowledged.
 */
interface Purchase {
    /**
     * 交易号
     */
    val orderId: String

    /**
     * 交易验证 token
     */
    val purchaseToken: String
    /**
     * 是否已经 ack
     */
    val isAcknowledged: Boolean

    /**
     * 是否在等待中
     */
    val isPending: Boolean
    /**
     * 商品编号
     */
    val productId: String
    /**
     * 商品币种
     */
    val currency: String
    /**
     * 收据
     */
    val receipt: String
    /**
     * 包的标识
     */
    val packageName: String

    /**
     * 是否是自动续费的商品
     */
    val isAutoRenewing: Boolean
}
