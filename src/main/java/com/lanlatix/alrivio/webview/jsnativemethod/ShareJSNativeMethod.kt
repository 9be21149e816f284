/*
 * Opens the share sheet with the page's text, link and image, tagged with the "web" source, and
 * reports whether a dialog came back.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse.JSError
import share.ShareDialogBuilder

/**
 * "share": the app's share sheet with the page's text and link.
 */
class ShareJSNativeMethod : ReportHandler<ShareRequest, JSResult> {
    override val methodName: String = "share"

    override fun handle(data: ShareRequest, callback: ReportCallback<JSResult>?) {
        // At least one of text or link must be non-empty. A request with only an imageUrl is
        // rejected.
        if (data.url.isNullOrEmpty() && data.text.isNullOrEmpty()) {
            callback?.rejectWithError(JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
            return
        }
        val dialog = ShareDialogBuilder()
            .setText(data.text)
            .setLink(data.url)
            .setImageUrl(data.imageUrl)
            .setSource("web")
            .show()
        // Success means show returned a dialog, not that the user shared anything.
        callback?.resolve(JSResult(dialog != null))
    }
}

data class ShareRequest(
    @SerializedName("text") val text: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null
)
