/*
 * Maps "/moment_detail" to MomentDetailActivity; getRoutes returns the single-entry map built when
 * the instance is made.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.moment.usermoment.detail.MomentDetailActivity

class RouterInit_momentDetail : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/moment_detail" to MomentDetailActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
