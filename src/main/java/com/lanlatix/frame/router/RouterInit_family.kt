/*
 * Maps "/family/mini" to FamilyMiniFragment in a one-entry table that getRoutes returns unchanged
 * on every call.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.family.home.fragment.FamilyMiniFragment

class RouterInit_family : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/family/mini" to FamilyMiniFragment::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
