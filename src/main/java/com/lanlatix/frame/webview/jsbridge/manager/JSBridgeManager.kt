/*
 * Wraps a JSBridgeConfig and forwards URL checks and allowed-host updates to it. It also exposes a
 * single shared instance that is created lazily.
 */
package com.lanlatix.frame.webview.jsbridge.manager

import bridgeconfig.JSBridgeConfig

/**
 * JsBridge管理器
 */
class JSBridgeManager(val config: JSBridgeConfig) : JSBridgeInterface {

    companion object {
        /**
         * Must be assigned before the first getInstance call. The factory runs only once, so later
         * assignments have no effect.
         */
        var instanceFactory: (() -> JSBridgeManager)? = null
        private val lazyInstance = lazy { instanceFactory!!.invoke() }
        fun getInstance(): JSBridgeInterface {
            return lazyInstance.value
        }
    }

    override fun isJsBridgeUrl(url: String): Boolean {
        return config.isJsBridgeUrl(url)
    }

    override fun isTrustedUrl(url: String): Boolean {
        return config.isTrustedUrl(url)
    }

    fun setAllowedHosts(hosts: List<String>) {
        config.setAllowedHosts(hosts)
    }
}
