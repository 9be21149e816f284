/*
 * Maps "/music/room" to the MusicFragment from the wepary package, and getRoutes returns it as is.
 */
package com.lanlatix.frame.router

import com.lanlatix.wepary.music.MusicFragment

class RouterInit_music : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/music/room" to MusicFragment::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
