package com.lanlatix.alrivio.webview.jsnativemethod

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.webview.jsbridge.data.JSResponse
import com.lanlatix.frame.webview.jsbridge.data.NativeMessageType
import com.lanlatix.alrivio.search.SearchModule
import s5.CocosWebView
import v5.JSCallback
import x5.NativeMessage
import y5.JSNativeMethod

class RoomSupportAddUserDialogJSNativeMethod(private val webView: CocosWebView) : JSNativeMethod<SupportersItemBinder, RoomSupportAddUserDialogResult> {
    private val methodName = "roomSupportAddUserDialog"

    override fun getMethodName(): String {
        return methodName
    }

    override fun handleMethodCall(data: SupportersItemBinder, callback: JSCallback<RoomSupportAddUserDialogResult>?) {
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity
        if (activity == null) {
            callback?.onError(JSResponse.JSError.CLIENT_ERROR)
            return
        }
        // Success is reported as soon as the dialog is requested, before the user picks anyone;
        // the actual selection arrives later as a native message.
        callback?.onSuccess(RoomSupportAddUserDialogResult(true))
        SearchModule.showSearchUsersDialog(
            fm = activity.supportFragmentManager,
            selectedUid = data.selectedUid,
            tag = "searchUsersDialog"
        ) {
            // The message carries no payload, so the page must refetch supporters itself after
            // this notification.
            webView.webViewCallback?.notifyNativeMessage(
                NativeMessage(NativeMessageType.MSG_ROOM_SUPPORT_ADD_USER.msgType, null)
            )
        }
    }
}
