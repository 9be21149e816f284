package com.lanlatix.frame.router

import com.lanlatix.alrivio.moment.usermoment.square.MomentListFragment

class RouterInit_moment : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/moment/home" to MomentListFragment::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
