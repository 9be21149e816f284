package com.lanlatix.frame.router

import com.lanlatix.alrivio.profile.userprofile.EditProfileActivity

class RouterInit_profile : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/editProfile" to EditProfileActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
