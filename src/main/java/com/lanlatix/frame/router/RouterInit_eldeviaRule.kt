/*
 * Maps the single path "/eldevia_rule" to EldeViaRuleDialog; getRoutes hands back that same map on
 * every call.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.eldevia.help.EldeViaRuleDialog

class RouterInit_eldeviaRule : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/eldevia_rule" to EldeViaRuleDialog::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
