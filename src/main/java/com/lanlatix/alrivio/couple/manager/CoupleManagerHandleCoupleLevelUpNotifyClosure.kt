/*
 * Coroutine body that shows the couple level-up dialog for the captured notify on top of the
 * current activity.
 */
package com.lanlatix.alrivio.couple.manager

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.couple.data.CoupleLevelUpNotify
import com.lanlatix.alrivio.couple.dialog.CoupleLevelUpDialog
import kotlinx.coroutines.CoroutineScope

internal class CoupleManagerHandleCoupleLevelUpNotifyClosure(
    private val notify: CoupleLevelUpNotify,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null activity, or one that is not a FragmentActivity, ends the call quietly because
        // there is no fragment manager to show the dialog with.
        val activity = AppUtil.currentActivity() as? FragmentActivity ?: return
        CoupleLevelUpDialog.newInstance(notify).show(activity.supportFragmentManager)
    }
}
