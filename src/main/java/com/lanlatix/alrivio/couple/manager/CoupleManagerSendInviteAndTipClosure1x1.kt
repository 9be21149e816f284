/*
 * Handles the result of sending an intimacy invite. On success it shows the caller's tip text in a
 * red dialog with no default cancel button. On failure it shows a failure toast. Any other state
 * is ignored.
 */
package com.lanlatix.alrivio.couple.manager

import androidx.fragment.app.FragmentActivity
import app.socket.Response as ApiResponse
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.util.AppUtil
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource
import toast.ToastUtil

internal class CoupleManagerSendInviteAndTipClosure1x1(
    private val inviteIntimacyRlt: Resource<ApiResponse<Any>>,
    private val tipMessage: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (inviteIntimacyRlt is Resource.Success) {
            // With no current FragmentActivity the tip is dropped, since the dialog needs its
            // fragment manager.
            val activity = AppUtil.currentActivity() as? FragmentActivity
            activity ?: return
            CommonDialog.CommonDialogBuilder()
                .setThemeColor(CommonThemeColor.RED.value)
                .setMessage(tipMessage)
                .setShowDefaultCancel(false)
                .build()
                .show(activity.supportFragmentManager)
        } else if (inviteIntimacyRlt is Resource.Failure) {
            ToastUtil.showFailure(inviteIntimacyRlt)
        }
    }
}
