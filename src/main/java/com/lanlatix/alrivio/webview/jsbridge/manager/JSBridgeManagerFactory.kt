@file:JvmName("JSBridgeManagerFactory")

package com.lanlatix.alrivio.webview.jsbridge.manager

import whitelist.WhiteListChecker

@Synchronized
fun create(config: WhiteListChecker): JSBridgeManager = JSBridgeManager(config)

/**
 * Must run before the first getInstance; later registrations are ignored once the instance exists.
 */
fun register(initiator: () -> JSBridgeManager) {
    JSBridgeManager.factory = initiator
}
