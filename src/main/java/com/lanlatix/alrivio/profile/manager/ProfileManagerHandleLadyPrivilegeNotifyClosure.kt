/*
 * Suspend closure that reacts to a LadyPrivilegeNotify. Only when the reward types include the
 * avatar-frame type does it fetch the reward dialog from the router. It then puts a fans count in
 * the dialog's arguments and shows it on the top activity.
 */
package com.lanlatix.alrivio.profile.manager

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.data.LadyPrivilegeRewardReason
import com.lanlatix.alrivio.profile.data.LadyPrivilegeRewardType
import kotlinx.coroutines.CoroutineScope
import sf.LadyPrivilegeNotify

class ProfileManagerHandleLadyPrivilegeNotifyClosure(
    private val notify: LadyPrivilegeNotify
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null rewardTypes list counts as no match, so nothing happens.
        if (notify.rewardTypes?.contains(LadyPrivilegeRewardType.AvatarFrame.type) == true) {
            // A missing route result ends the closure quietly; a fragment that is not a
            // DialogFragment would make this cast throw.
            val dialog = Router.getFragment("/lady_privilege_reward") as DialogFragment? ?: return
            dialog.arguments = Bundle().apply {
                // Falls back to 10 fans when the notify carries no fans count
                putLong("extra_fans_count", notify.reasonCounts?.get(LadyPrivilegeRewardReason.FANS.type) ?: 10L)
            }
            // The dialog is already built here, so if the top activity is not a FragmentActivity,
            // it is simply dropped unshown.
            val activity = AppUtil.getTopActivity() as? FragmentActivity ?: return
            val fragmentManager = activity.supportFragmentManager ?: return
            dialog.show(fragmentManager, "LadyPrivilegeRewardDialog")
        }
    }
}
