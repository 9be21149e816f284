/*
 * Builds a common dialog from the page's texts and answers only when the user taps a button:
 * positive resolves confirmed true, negative resolves false. The button handlers keep the
 * callback, so handle returns before the page gets its answer.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import androidx.fragment.app.FragmentActivity
import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse.JSError
import com.lanlatix.frame.commonui.widget.CommonDialog
import web.CocosWebView

/**
 * "showDialog": the app's common dialog with the page's texts; the page hears which button the
 * user took.
 */
class ShowDialogJSNativeMethod(private val webView: CocosWebView) : ReportHandler<DialogRequest, DialogResult> {
    override val methodName: String = "showDialog"

    override fun handle(data: DialogRequest, callback: ReportCallback<DialogResult>?) {
        val activity = webView.webViewCallback?.getActivity() as? FragmentActivity
        // A message is required. A missing or non-fragment host activity is reported with the same
        // parse error.
        if (data.message.isNullOrEmpty() || activity == null) {
            callback?.rejectWithError(JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
            return
        }
        val builder = CommonDialog.CommonDialogBuilder()
            .setMessage(data.message)
            .setOnPositive { callback?.resolve(DialogResult(true)) }
            .setOnNegative { callback?.resolve(DialogResult(false)) }
        // Title and button texts are set only when the page gives them, so the builder's own
        // defaults stay in place otherwise.
        data.title?.let { builder.setTitle(it) }
        data.confirm?.let { builder.setPositiveText(it) }
        data.cancel?.let { builder.setNegativeText(it) }
        // No resolve follows show. The answer comes only from the positive and negative handlers
        // set above.
        builder.show(activity.supportFragmentManager)
    }
}

data class DialogRequest(
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("confirm") val confirm: String? = null,
    @SerializedName("cancel") val cancel: String? = null
)

data class DialogResult(@SerializedName("confirmed") val confirmed: Boolean)
