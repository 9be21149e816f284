/*
 * Supplies BaseWebView with a BSJSBridge bound to this same view, and ignores any sound name
 * passed to addSound.
 */
package com.lanlatix.alrivio.webview.game

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.webview.BaseWebView
import jsbridge.JsBridge as NativeBridge

class BSWebView(
    context: Context,
    attrs: AttributeSet?
) : BaseWebView(context, attrs) {

    override fun createJsBridge(): NativeBridge {
        return BSJSBridge(this)
    }

    override fun addSound(soundName: String) {

    }
}
