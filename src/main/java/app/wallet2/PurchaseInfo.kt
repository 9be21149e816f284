/*
 * Groups the purchases reported through one payment channel.
 */
package app.wallet2

import com.lanlatix.alrivio.module.wallet.data.PayChannel

data class PurchaseInfo(
    val payChannel: PayChannel,
    val purchases: List<Purchase>
)
