package com.lanlatix.frame.router

import com.lanlatix.alrivio.setting.feedback.FeedbackActivity

/**
 * Route table of the setting screens.
 */
class RouterInit_setting : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/feedback" to FeedbackActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
