/*
 * Shows a second confirmation before accepting an anchor invitation. Confirming sends
 * REPLY_ACCEPTED for the message through AnchorManager.operateMessage, then closes the outer
 * dialog held in the shared dialogRef. That reference is how this closure reaches the outer
 * dialog, both to nest the confirmation inside it and to dismiss it afterwards.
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
 * 接受主播邀请确认
 */
internal class AnchorManagerHandleAnchorInviteMessageClosure1x1x2(
    private val dialogRef: AtomicReference<CommonDialog?>,
    private val activity: BaseActivity,
    private val manager: AnchorManager,
    private val message: AnchorMessage
) : () -> Unit {

    override fun invoke() {
        val dialog = CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.anchor_invite_sure_accept_tip))
            .setPositiveText(ResourceUtils.getString(R.string.commonui_confirm))
            .setOnPositive {
                // 点击 "确定" 按钮后，回复接受邀请
                manager.operateMessage(
                    message.messageId,
                    message.messageType,
                    AnchorMessageReplyCode.REPLY_ACCEPTED
                )
                // dialogRef is read at click time, so it closes whatever dialog is stored then;
                // state loss is allowed in case the host has already saved its state.
                dialogRef.get()?.dismissAllowingStateLoss()
            }.setShowDefaultCancel(true)
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .build()
        // If dialogRef holds a dialog, the confirmation goes into its child fragment manager,
        // otherwise into the activity's.
        val fragmentManager = dialogRef.get()?.childFragmentManager ?: activity.supportFragmentManager
        dialog.show(fragmentManager)
    }
}
