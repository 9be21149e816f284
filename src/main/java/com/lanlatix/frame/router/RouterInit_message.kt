/*
 * Supplies six message-area routes through getRoutes, which returns the map built at construction.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.message.MessageActivity
import com.lanlatix.alrivio.message.MessageFragment
import com.lanlatix.alrivio.message.match.ChatMatchActivity
import com.lanlatix.alrivio.message.match.ChatMatchIntentSelectActivity
import com.lanlatix.alrivio.message.match.ChatMatchIntentSelectFragment
import com.lanlatix.alrivio.message.sessiondetail.SessionDetailActivity

/**
 * Route table of the message area: chat match, the conversation list (home tab and message center), the private chat.
 */
class RouterInit_message : IRouterInit {
    /**
     * The intent select step has two keys: "/chat_match/intent_select" for the activity and
     * "/chat_match/intent_select_dialog" for the fragment. "/session_list" opens
     * SessionDetailActivity, so this table alone fixes which key opens which class.
     */
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/chat_match/intent_select" to ChatMatchIntentSelectActivity::class.java,
        "/chat_match/intent_select_dialog" to ChatMatchIntentSelectFragment::class.java,
        "/chat_match/match" to ChatMatchActivity::class.java,
        "/fragment_message" to MessageFragment::class.java,
        "/message" to MessageActivity::class.java,
        "/session_list" to SessionDetailActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
