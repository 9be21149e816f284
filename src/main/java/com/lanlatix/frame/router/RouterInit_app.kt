/*
 * Supplies a fixed route table that maps three paths to a debug activity, the main activity and a
 * user-info dialog class. getRoutes returns the same map instance on every call.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.MainActivity
import com.lanlatix.alrivio.zalvovo.profile.ZalvoVoUserInfoDialog
import com.lanlatix.alrivio.debug.DebugActivity

class RouterInit_app : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/debug" to DebugActivity::class.java,
        "/main" to MainActivity::class.java,
        "/cocos_member_info" to ZalvoVoUserInfoDialog::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
