package com.lanlatix.frame.router

import com.lanlatix.alrivio.medal.MedalShareActivity

/**
 * Route table of the wallet part's pages joined in the sweep's second round: the medal share page.
 */
class RouterInit_wallet23 : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/medal_share" to MedalShareActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
