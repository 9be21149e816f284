/*
 * Forwards every RouterManager call to the RouterConfig most recently passed to setConfig, and
 * reads config afresh on each call, so a later setConfig redirects all calls that follow it. Until
 * a config is set, the boolean queries return false, the string getters return empty strings,
 * getActivity and getTargetId return null, and handleIntent does nothing.
 */
package com.lanlatix.frame.router.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri

class DelegatingRouterManager : RouterManager {
    private var config : RouterConfig? = null
    override fun setConfig(config: RouterConfig) {
        this.config = config
    }

    override fun isDeeplinkEnabled(): Boolean {
        return config?.isDeeplinkEnabled() ?: false
    }

    override fun getActivity(): Activity? {
        return config?.getActivity()
    }

    override fun getScheme(): String {
        return config?.getScheme() ?: ""
    }

    override fun getHost(): String {
        return config?.getHost() ?: ""
    }

    override fun getPath(): String {
        return config?.getPath() ?: ""
    }

    override fun isInternalLink(): Boolean {
        return config?.isInternalLink() ?: false
    }

    override fun handleIntent(intent: Intent) {
        config?.handleIntent(intent)
    }

    override fun getSource(): String {
        return config?.getSource() ?: ""
    }

    override fun getTargetId(intent: Intent): Long? {
        return config?.getTargetId(intent)
    }

    override fun getPageName(): String {
        return config?.getPageName() ?: ""
    }

    /**
     * With no config, the callback is never invoked, so a caller waiting on it receives no Uri at
     * all.
     */
    override fun resolveUri(intent: Intent, callback: (Uri?) -> Unit) {
        config?.resolveUri(intent, callback)
    }
}
