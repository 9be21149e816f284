package com.lanlatix.frame.router

import com.lanlatix.alrivio.follow.RelationshipActivity
import com.lanlatix.alrivio.search.SearchActivity

/**
 * Route table of the people screens: the fans and following lists and the search.
 */
class RouterInit_social : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/relationship" to RelationshipActivity::class.java,
        "/search" to SearchActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
