/*
 * Supplies a fixed route table that maps one key to this class itself; the map is built once in
 * init and returned unchanged by getRoutes.
 */
package com.lanlatix.frame.router.demo

import com.lanlatix.frame.router.IRouterInit

class TestRouterInit : IRouterInit {
    private val routes: Map<String, Class<*>>

    init {
        val map = hashMapOf<String, Class<*>>()
        map[""] = TestRouterInit::class.java
        routes = map
    }

    override fun getRoutes(): Map<String, Class<*>> {
        return routes
    }
}
