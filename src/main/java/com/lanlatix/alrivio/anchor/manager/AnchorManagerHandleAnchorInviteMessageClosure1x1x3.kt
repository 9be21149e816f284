/*
 * Asks the user to confirm before rejecting an anchor invitation. Confirming sends REPLY_REJECT
 * for the message through AnchorManager.operateMessage and then dismisses the outer dialog found
 * in the shared dialogRef. The same reference decides where the confirmation itself is hosted.
 */
package com.lanlatix.alrivio.anchor.manager

import anchormessage.AnchorMessage
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import java.util.concurrent.atomic.AtomicReference

/**
 * 拒绝主播邀请确认
 */
internal class AnchorManagerHandleAnchorInviteMessageClosure1x1x3(
    private val dialogRef: AtomicReference<CommonDialog?>,
    private val activity: BaseActivity,
    private val manager: AnchorManager,
    private val message: AnchorMessage
) : () -> Unit {

    override fun invoke() {
        val dialog = CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.anchor_invite_sure_reject_tip))
            .setPositiveText(ResourceUtils.getString(R.string.commonui_confirm))
            .setOnPositive {
                // 点击 "确定" 按钮后，回复拒绝邀请
                manager.operateMessage(
                    message.messageId,
                    message.messageType,
                    AnchorMessageReplyCode.REPLY_REJECT
                )
                // The reference is resolved when the button is clicked, not when the dialog is
                // built, and dismissal tolerates a host that has already saved its state.
                dialogRef.get()?.dismissAllowingStateLoss()
            }.setShowDefaultCancel(true)
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .build()
        // A stored outer dialog hosts the confirmation in its child fragment manager; with none
        // stored, the activity's manager is used.
        val fragmentManager = dialogRef.get()?.childFragmentManager ?: activity.supportFragmentManager
        dialog.show(fragmentManager)
    }
}
