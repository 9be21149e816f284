/*
 * Maps "/family/home" to FamilyHomeActivity; the one-entry map is built with the instance and
 * returned as is.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.family.home.FamilyHomeActivity

class RouterInit_familyHome : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/family/home" to FamilyHomeActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
