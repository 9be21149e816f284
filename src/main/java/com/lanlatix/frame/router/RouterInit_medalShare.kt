/*
 * Holds one entry, and getRoutes returns that map object itself rather than building a new one per
 * call.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.medal.MedalShareActivity

/**
 * Route table of the medal share page.
 */
class RouterInit_medalShare : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/medal_share" to MedalShareActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
