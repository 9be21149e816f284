/*
 * Sets the host screen's title, adding the page's unread count to it when the count is positive,
 * and reports whether the title was set.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.google.gson.annotations.SerializedName
import web.CocosWebView

/**
 * "updateBadge": the page's count of unread items, shown in the title of the screen holding it.
 */
class UpdateBadgeJSNativeMethod(private val webView: CocosWebView) : ReportHandler<BadgeRequest, JSResult> {
    override val methodName: String = "updateBadge"

    override fun handle(data: BadgeRequest, callback: ReportCallback<JSResult>?) {
        val callbackHost = webView.webViewCallback
        // A missing host or an empty title resolves false instead of rejecting, so the page hears
        // a normal answer.
        if (callbackHost == null || data.title.isNullOrEmpty()) {
            callback?.resolve(JSResult(false))
            return
        }
        // Title "Inbox" with count 3 becomes "Inbox (3)". A count of 0 or below sets the bare
        // title.
        callbackHost.setTitle(if (data.count > 0) "${data.title} (${data.count})" else data.title)
        callback?.resolve(JSResult(true))
    }
}

data class BadgeRequest(
    @SerializedName("title") val title: String? = null,
    @SerializedName("count") val count: Int = 0
)
