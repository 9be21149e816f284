package com.lanlatix.alrivio.webview

import com.lanlatix.frame.webview.BaseWebView
import androidx.fragment.app.FragmentManager
import app.jsbridge.NativeMessage

/**
 * A web page that a screen embeds in one of its containers and talks to with native messages.
 */
interface WebChannelView {
    /** Puts the page into [containerId] of [fragmentManager] and loads [url]. */
    fun replaceAndShow(fragmentManager: FragmentManager, containerId: Int, url: String)

    /** The page's web view, null before the page is attached. */
    fun getWebView(): BaseWebView?

    fun setTransparentBg()

    fun setCloseWebViewCallback(callback: () -> Unit)

    fun callNotifyResumeMessage()

    /** Hands [message] to the page's script. */
    fun <T> notifyNativeMessage(message: NativeMessage<T>)
}
