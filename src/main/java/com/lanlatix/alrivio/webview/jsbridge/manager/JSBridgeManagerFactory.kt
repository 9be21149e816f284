/*
 * Builds JSBridgeManager objects and registers the builder that getInstance runs once, on first
 * use.
 */
package com.lanlatix.alrivio.webview.jsbridge.manager

import whitelist.WhiteListChecker

object JSBridgeManagerFactory {

    @JvmStatic
    @Synchronized
    fun create(config: WhiteListChecker): JSBridgeManager = JSBridgeManager(config)

    @JvmStatic
    fun register(initiator: () -> JSBridgeManager) {
        JSBridgeManager.factory = initiator
    }
}
