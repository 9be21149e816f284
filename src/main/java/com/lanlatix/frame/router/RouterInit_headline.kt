package com.lanlatix.frame.router

import com.lanlatix.alrivio.headline.fragment.HeadlineFragment

/**
 * Route table of the headline strip, which the room screen's headline component places.
 */
class RouterInit_headline : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/headline/fragment" to HeadlineFragment::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
