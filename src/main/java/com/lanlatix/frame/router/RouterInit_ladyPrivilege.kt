/*
 * Maps "/lady_privilege_reward" to LadyPrivilegeRewardDialog in a one-entry table that getRoutes
 * returns unchanged on each call.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.profile.lady.LadyPrivilegeRewardDialog

class RouterInit_ladyPrivilege : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/lady_privilege_reward" to LadyPrivilegeRewardDialog::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
