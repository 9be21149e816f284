/*
 * Route table of calls: the call screen under /call/chat and the two match screens under
 * /call/match, mapped to their activity classes and handed out by getRoutes.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.call.CallActivity
import com.lanlatix.alrivio.call.match.CallMatchActivity
import com.lanlatix.alrivio.call.match.CallMatchIntentSelectActivity

class RouterInit_call : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/call/chat" to CallActivity::class.java,
        "/call/match/intent_select" to CallMatchIntentSelectActivity::class.java,
        "/call/match/matching" to CallMatchActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
