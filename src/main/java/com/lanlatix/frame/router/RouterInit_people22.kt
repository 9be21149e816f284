package com.lanlatix.frame.router

import com.lanlatix.alrivio.profile.lady.LadyPrivilegeRewardDialog

class RouterInit_people22 : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/lady_privilege_reward" to LadyPrivilegeRewardDialog::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
