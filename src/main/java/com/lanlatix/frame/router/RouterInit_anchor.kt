package com.lanlatix.frame.router

import com.lanlatix.alrivio.anchor.dialog.AnchorQuickChatDialog
import com.lanlatix.alrivio.room.buynewuser.view.BuyNewUserMessageFragment

/**
 * Route table of the room's anchor and offer parts: the new-user coin notice and the anchor's quick chat.
 */
class RouterInit_anchor : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/room/buy_new_user_coins_notify" to BuyNewUserMessageFragment::class.java,
        "/anchor_quick_chat" to AnchorQuickChatDialog::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
