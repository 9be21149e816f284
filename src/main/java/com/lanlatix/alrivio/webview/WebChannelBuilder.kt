package com.lanlatix.alrivio.webview

import androidx.fragment.app.Fragment
import com.lanlatix.frame.router.Router

/**
 * Gives the embeddable web page that the router holds at "/web/fragment", or null when none is
 * registered.
 */
class WebChannelBuilder {
    fun build(): WebChannelView? = Router.getFragment<Fragment>("/web/fragment") as? WebChannelView
}
