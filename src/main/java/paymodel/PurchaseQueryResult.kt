package paymodel

import com.lanlatix.alrivio.wallet.data.PayChannel
import googlepay.GooglePurchase

/**
 * The purchases a channel reported, in its order.
 */
data class PurchaseQueryResult(
    val payChannel: PayChannel,
    val list: List<GooglePurchase>
)
