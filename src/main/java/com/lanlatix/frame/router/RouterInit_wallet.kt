/*
 * Maps "/wallet" and "/order_history" to the wallet and order history activities, a table that
 * getRoutes returns unchanged.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.wallet.WalletActivity
import com.lanlatix.alrivio.wallet.orderhistory.OrderHistoryActivity

class RouterInit_wallet : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/wallet" to WalletActivity::class.java,
        "/order_history" to OrderHistoryActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
