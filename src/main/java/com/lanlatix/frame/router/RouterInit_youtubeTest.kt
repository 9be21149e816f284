/*
 * Maps "/youtubeTest" to YoutubeTestActivity; getRoutes returns that single-entry map on every
 * call.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.youtube.YoutubeTestActivity

class RouterInit_youtubeTest : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/youtubeTest" to YoutubeTestActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
