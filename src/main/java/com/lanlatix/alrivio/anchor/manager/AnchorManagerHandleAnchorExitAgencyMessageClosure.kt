/*
 * Handles an anchor's exit-from-agency message by showing its toast text in a blocking dialog,
 * then releasing the caller through the optional dismiss callback. The message's anchorInfo
 * supplies the text. Work moves to the main dispatcher to look up the foreground BaseActivity and
 * show a CommonDialog there. Confirming replies REPLY_READ for the message through
 * AnchorManager.operateMessage.
 */
package com.lanlatix.alrivio.anchor.manager

import anchormessage.AnchorMessage
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * 主播退出机构时弹出的弹框
 */
internal class AnchorManagerHandleAnchorExitAgencyMessageClosure(
    private val message: AnchorMessage,
    private val dismiss: Runnable?,
    private val manager: AnchorManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 获取对话框消息内容，为空则不处理
        val content = message.anchorInfo ?: return
        val toast = content.toast
        // A null or empty toast skips the dialog but still runs dismiss, so whoever queued this
        // message is not left waiting.
        if (toast.isNullOrEmpty()) {
            dismiss?.run()
            return
        }
        // The activity lookup and fragment transaction run on the main thread; the suspended
        // caller resumes once show has been called, not when the dialog closes.
        withContext(Dispatcher.main) {
            val activity = AppUtil.currentActivity as? BaseActivity
            // If the foreground activity is not a BaseActivity, no dialog is shown and dismiss
            // runs at once.
            if (activity == null) {
                dismiss?.run()
                return@withContext
            }

            // The dialog has no cancel button and cannot be cancelled by the back key or an
            // outside touch.
            val dialog = CommonDialog.CommonDialogBuilder()
                .setMessage(toast)
                .setPositiveText(ResourceUtils.getString(R.string.commonui_confirm))
                .setOnPositive {
                    // 点击 "确定" 按钮后，以已读回复该消息
                    manager.operateMessage(
                        message.messageId,
                        message.messageType,
                        AnchorMessageReplyCode.REPLY_READ
                    )
                }.setShowDefaultCancel(false)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setOnDismiss {
                    // Runs on every dismissal, including after the positive click.
                    dismiss?.run()
                }.build()
            // The message id, as a string, becomes the fragment tag.
            dialog.show(activity.supportFragmentManager, message.messageId.toString())
        }
    }
}
