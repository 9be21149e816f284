package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse.JSError
import com.lanlatix.frame.router.Router
import web.CocosWebView

/**
 * "login": the logged-in user's uid and token; with nobody logged in, the login screen opens and
 * the page hears that the client is not logged in.
 */
class LoginJSNativeMethod(private val webView: CocosWebView) : ReportHandler<Any, LoginResult> {
    override val methodName: String = "login"

    override fun handle(data: Any, callback: ReportCallback<LoginResult>?) {
        if (AccountManager.isLogin()) {
            callback?.resolve(LoginResult(AccountManager.uid, AccountManager.getToken()))
            return
        }
        callback?.rejectWithError(JSError.CLIENT_UN_LOGIN)
        val context = webView.webViewCallback?.getActivity() ?: webView.getWebView().context
        Router.build(context, "/login").start()
    }
}

data class LoginResult(
    @SerializedName("uid") val uid: Long,
    @SerializedName("token") val token: String
)
