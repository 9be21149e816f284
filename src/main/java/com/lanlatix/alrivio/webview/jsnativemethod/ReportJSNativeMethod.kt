/*
 * Checks the page's user id, gets the report dialog fragment from the router and shows it on the
 * host activity, resolving true once show is called. A bad id or a host that is not a
 * FragmentActivity rejects as a parse error. A router miss rejects as a client error.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse.JSError
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import web.CocosWebView

/**
 * "report": the app's report screen for the user the page names.
 */
class ReportJSNativeMethod(private val webView: CocosWebView) : ReportHandler<ReportUserRequest, JSResult> {
    override val methodName: String = "report"

    override fun handle(data: ReportUserRequest, callback: ReportCallback<JSResult>?) {
        val activity = webView.webViewCallback?.getActivity() as? FragmentActivity
        // uid defaults to 0 when the page leaves it out, so a missing id and any non-positive id
        // both take this branch.
        if (data.uid <= 0 || activity == null) {
            callback?.rejectWithError(JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
            return
        }
        val fragment = Router.getFragment("/common_report") as BaseDialogFragment?
        if (fragment == null) {
            callback?.rejectWithError(JSError.CLIENT_ERROR)
            return
        }
        // The dialog gets the user under "extra_uid". The arguments are set before show, so the
        // dialog has them when it is created.
        fragment.arguments = Bundle().apply { putLong("extra_uid", data.uid) }
        fragment.show(activity.supportFragmentManager)
        callback?.resolve(JSResult(true))
    }
}

data class ReportUserRequest(@SerializedName("uid") val uid: Long = 0)
