package com.lanlatix.frame.router

import com.lanlatix.alrivio.webview.BSWebViewActivity
import com.lanlatix.alrivio.webview.WebViewActivity
import com.lanlatix.alrivio.webview.WebViewFragment

/**
 * Route table of the web screens: the full-screen web page, the web page a screen embeds and the BS H5 games' screen.
 */
class RouterInit_web : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/web/full_screen" to WebViewActivity::class.java,
        "/bs_web/full_screen" to BSWebViewActivity::class.java,
        "/web/fragment" to WebViewFragment::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
