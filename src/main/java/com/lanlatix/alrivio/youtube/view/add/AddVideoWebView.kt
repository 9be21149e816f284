/*
 * A web view that installs a VideoLinkBridge as its JavaScript bridge and passes each video link
 * click from the page on to the callback property, when one is set.
 */
package com.lanlatix.alrivio.youtube.view.add

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.webview.BaseWebView
import jsbridge.JsBridge
import videolink.VideoLinkBridge
import videolink.VideoLinkCallback
import videolink.VideoLinkHandler

class AddVideoWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseWebView(context, attrs, defStyleAttr) {

    /**
     * Read when each click arrives, so it can be set or replaced after the bridge exists; clicks
     * arriving while it is null are dropped.
     */
    var callback: VideoLinkCallback? = null

    fun playSound(soundName: String) {
    }

    override fun initChromeClient() {
    }

    override fun initWebViewClient() {
    }

    override fun createJsBridge(): JsBridge {
        return VideoLinkBridge(object : VideoLinkHandler() {

            override fun onVideoLinkClick(link: String) {
                super.onVideoLinkClick(link)
                callback?.onVideoLinkClick(link)
            }
        })
    }
}
