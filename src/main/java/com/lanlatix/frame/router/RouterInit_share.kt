/*
 * Maps "/share/bottom_share" to BottomShareDialog; getRoutes returns that one-entry map each time.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.share.ui.BottomShareDialog

class RouterInit_share : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/share/bottom_share" to BottomShareDialog::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
