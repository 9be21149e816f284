/*
 * Maps "/userProfile/profile" to ProfileFragment; the key extends "/userProfile", which another
 * table maps to an activity.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.profile.userprofile.profile.ProfileFragment

class RouterInit_profileTab : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/userProfile/profile" to ProfileFragment::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
