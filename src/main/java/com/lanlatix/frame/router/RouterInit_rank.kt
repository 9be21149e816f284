/*
 * Maps "/rank" to RankActivity; getRoutes returns that one-entry map on every call.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.rank.RankActivity

class RouterInit_rank : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/rank" to RankActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
