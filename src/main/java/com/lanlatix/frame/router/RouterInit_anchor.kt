package com.lanlatix.frame.router

import com.lanlatix.alrivio.room.buynewuser.view.BuyNewUserMessageFragment

/**
 * Route table of the room's anchor and offer parts: the new-user coin notice.
 */
class RouterInit_anchor : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/room/buy_new_user_coins_notify" to BuyNewUserMessageFragment::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
