/*
 * Handles an SVIP level change anchor message: it parses the JSON content, shows the upgrade
 * dialog on the top activity when one resolves, then marks the message read, reloads level data
 * and sets the cached user's SVIP level to the new level. The optional dismiss callback runs after
 * the dialog closes, or at once when there is no dialog or activity.
 */
package com.lanlatix.alrivio.anchor.manager

import android.os.Bundle
import android.util.Log
import anchormessage.AnchorMessage
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.level.data.SVIPLevelChangeNotify
import com.lanlatix.alrivio.profile.ProfileManager
import kotlinx.coroutines.CoroutineScope

internal class AnchorManagerHandleSVIPLevelChangedMessageClosure(
    private val message: AnchorMessage,
    private val anchorManager: AnchorManager,
    private val dismiss: Runnable?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A parse failure is logged and ends the call with nothing else done, so dismiss does not
        // run and the message gets no read reply.
        val levelChange = try {
            gson.fromJson<SVIPLevelChangeNotify>(message.content, SVIPLevelChangeNotifyToken().type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: return
        // Without a BaseActivity on top, dismiss runs and the call returns before the read reply.
        val activity = AppUtil.topActivity() as? BaseActivity ?: run {
            dismiss?.run()
            return
        }
        // The message is still marked as read when the upgrade dialog is unavailable
        val dialog = Router.getFragment<BaseDialogFragment>("/level/sivp_upgrade_dialog")
        if (dialog != null) {
            val args = android.os.Bundle()
            args.putParcelable("extra_upgrade_data", levelChange)
            dialog.arguments = args
            // Dismiss runs when the dialog closes; a missing dialog runs it at once.
            dialog.setDismissCallback {
                dismiss?.run()
            }
            dialog.show(activity.supportFragmentManager)
        } else {
            dismiss?.run()
        }
        anchorManager.replyAnchorMessage(message.messageId, message.messageType, AnchorMessageReplyCode.REPLY_READ)
        LevelManager.initLevelData()
        ProfileManager.getMyUserInfo()?.apply {
            sVipLevel = levelChange.nextLevel
        }
    }
}
