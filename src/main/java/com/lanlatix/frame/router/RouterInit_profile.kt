package com.lanlatix.frame.router

import com.lanlatix.alrivio.profile.userprofile.EditProfileActivity
import com.lanlatix.alrivio.profile.userprofile.UserProfileActivity

class RouterInit_profile : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/editProfile" to EditProfileActivity::class.java,
        "/userProfile" to UserProfileActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
