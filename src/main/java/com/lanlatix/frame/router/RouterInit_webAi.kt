/*
 * Maps "/chat_ai_session_list" to ChatAISessionDetailDialog and "/web/half_screen" to
 * WebViewDialogFragment; getRoutes returns this two-entry map.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.message.ai.ChatAISessionDetailDialog
import com.lanlatix.alrivio.webview.WebViewDialogFragment

class RouterInit_webAi : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/chat_ai_session_list" to ChatAISessionDetailDialog::class.java,
        "/web/half_screen" to WebViewDialogFragment::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
