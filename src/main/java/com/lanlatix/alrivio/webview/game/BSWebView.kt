package com.lanlatix.alrivio.webview.game

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.webview.BaseWebView
import u5.NativeBridge

class BSWebView(
    context: Context,
    attrs: AttributeSet?
) : BaseWebView(context, attrs) {

    override fun createJsBridge(): NativeBridge {
        return BSJSBridge(this)
    }

    override fun playSound(soundName: String) {

    }
}
