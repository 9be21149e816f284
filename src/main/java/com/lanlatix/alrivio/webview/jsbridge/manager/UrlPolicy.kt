/*
 * The two URL checks that JSBridgeManager.getInstance callers use.
 */
package com.lanlatix.alrivio.webview.jsbridge.manager

interface UrlPolicy {

    fun isAllowed(url: String): Boolean

    fun isBlocked(url: String): Boolean
}
