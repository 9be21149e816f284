/*
 * Handles roomSupportAddUserDialog by opening the search dialog on the current activity with the
 * request's selectedUid preselected. The lambda passed to the dialog posts a room-support-add-user
 * native message to the page.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import com.lanlatix.frame.webview.jsbridge.data.NativeMessageType
import com.lanlatix.alrivio.module.search.SearchModule
import web.CocosWebView
import app.report.callback.ReportCallback as JSCallback
import app.jsbridge.NativeMessage
import app.report.handler.ReportHandler as JSNativeMethod

class RoomSupportAddUserDialogJSNativeMethod(private val webView: CocosWebView) : JSNativeMethod<RoomSupportAddUserRequest, RoomSupportAddUserDialogResult> {
    override val methodName: String = "roomSupportAddUserDialog"

    override fun handle(data: RoomSupportAddUserRequest, callback: JSCallback<RoomSupportAddUserDialogResult>?) {
        // The current activity must be a FragmentActivity because the dialog needs its
        // supportFragmentManager; otherwise the call rejects with CLIENT_ERROR.
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity
        if (activity == null) {
            callback?.rejectWithError(JSResponse.JSError.CLIENT_ERROR)
            return
        }
        // The callback resolves true before the dialog is shown, so the result only means the
        // dialog was requested.
        callback?.resolve(RoomSupportAddUserDialogResult(true))
        SearchModule.showSearchDialog(
            fm = activity.supportFragmentManager,
            searchWord = null,
            cpUserIds = data.selectedUid
        ) {
            webView.webViewCallback?.notifyNativeMessage(
                NativeMessage(NativeMessageType.MSG_ROOM_SUPPORT_ADD_USER.msgType, null)
            )
        }
    }
}
