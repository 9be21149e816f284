/*
 * Maps "/medal" and "/medal_type_detail" to the two medal activities; getRoutes returns this fixed
 * map on every call.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.medal.MedalActivity
import com.lanlatix.alrivio.medal.MedalTypeDetailActivity

class RouterInit_medal : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/medal" to MedalActivity::class.java,
        "/medal_type_detail" to MedalTypeDetailActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
