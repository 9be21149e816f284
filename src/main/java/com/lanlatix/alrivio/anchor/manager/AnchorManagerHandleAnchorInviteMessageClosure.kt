/*
 * Handles an anchor invite message by looking up the inviter's profile and then, on the UI
 * dispatcher, showing a non-cancelable accept/reject dialog built around that profile card. The
 * positive and negative handlers get the same message, manager and activity, plus the dialog
 * itself through a shared reference that is filled after building. If the message has no invite
 * part, nothing runs, not even dismiss. If the profile lookup fails or no BaseActivity is current,
 * dismiss runs at once and nothing is shown.
 */
package com.lanlatix.alrivio.anchor.manager

import android.view.LayoutInflater
import anchormessage.AnchorMessage
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.profile.ProfileManager
import databinding.AnchorInviteMessageBinding
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.settings.Result2 as Rlt

internal class AnchorManagerHandleAnchorInviteMessageClosure(
    private val message: AnchorMessage,
    private val dismiss: Runnable?,
    private val manager: AnchorManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val invite = message.anchorInviteMessage ?: return
        // The profile is fetched before switching threads. Only inflation and the dialog run on
        // the UI dispatcher.
        val result = ProfileManager.getUserInfo(invite.uid)
        if (result is Rlt.Success) {
            withContext(Dispatcher.getUIDispatcher()) {
                // Only a BaseActivity in the foreground can host the dialog; otherwise nothing is
                // shown and dismiss runs at once.
                val activity = AppUtil.getCurrentActivity() as? BaseActivity ?: run {
                    dismiss?.run()
                    return@withContext
                }
                val viewBinding = AnchorInviteMessageBinding.inflate(LayoutInflater.from(activity))
                viewBinding.root.setOnClickListener {
                    Router.build(activity, "/userProfile").withLong("extra_uid", invite.uid).start()
                }
                viewBinding.avatarIv.setImageUrl(result.data.url)
                viewBinding.nameTv.text = result.data.name
                viewBinding.idTv.text =
                    ResourceUtils.getString(R.string.common_short_id, result.data.goodIdOrSid)

                // The reference starts empty so the button handlers can be given it before the
                // dialog exists. They read it only when a button is clicked, by which time set has
                // stored the built dialog.
                val commonDialog = AtomicReference<CommonDialog?>()
                // Back presses and outside taps cannot close it, and clicks do not dismiss it on
                // their own, so the dialog stays until code dismisses it. The dismiss callback is
                // handed to the dismiss listener.
                commonDialog.set(
                    CommonDialog.CommonDialogBuilder()
                        .setCustomMessageView2(viewBinding.root)
                        .setMessage(ResourceUtils.getString(R.string.anchor_invite_to_accept_tip, invite.name))
                        .setPositiveText(ResourceUtils.getString(R.string.common_accept))
                        .setNegativeText(ResourceUtils.getString(R.string.common_reject))
                        .setOnPositive(
                            AnchorManagerHandleAnchorInviteMessageClosure1x1x2(commonDialog, activity, manager, message)
                        )
                        .setOnNegative(
                            AnchorManagerHandleAnchorInviteMessageClosure1x1x3(commonDialog, activity, manager, message)
                        )
                        .setDismissAfterClick(false)
                        .setShowDefaultCancel(true)
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setOnDismiss(AnchorManagerHandleAnchorInviteMessageClosure1x1x4(dismiss))
                        .build()
                )
                // The message id, as text, is used as the fragment tag. get() returns the dialog
                // stored just above.
                commonDialog.get()?.show(activity.supportFragmentManager, message.messageId.toString())
            }
        } else {
            dismiss?.run()
        }
    }
}
