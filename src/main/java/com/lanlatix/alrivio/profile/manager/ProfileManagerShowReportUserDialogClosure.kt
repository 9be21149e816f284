/*
 * Suspend closure that first checks whether otherUid is on the black list. It then opens the
 * report-user dialog on the top activity. The dialog's two callbacks add that user to, or remove
 * them from, the black list through the manager.
 */
package com.lanlatix.alrivio.profile.manager

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.follow.FollowModule
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.dialog.showReportUserActionDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.settings.Result2 as Outcome

class ProfileManagerShowReportUserDialogClosure(
    private val otherUid: Long,
    private val reportType: ReportType,
    private val reportFrom: ReportFrom,
    private val manager: ProfileManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var isInBlackList = false
        val blackListResult = FollowModule.isInBlackList(otherUid)
        // A non-Success result leaves isInBlackList false, so the dialog is told the user is not
        // black-listed.
        if (blackListResult is Outcome.Success) {
            isInBlackList = blackListResult.data
        }
        // The lookup finishes before the activity is read; if no FragmentActivity is on top by
        // then, no dialog appears.
        val activity = AppUtil.getTopActivity() as? FragmentActivity ?: return
        val fm = activity.supportFragmentManager
        // The dialog is launched as a child of the given scope on the main dispatcher, so invoke
        // returns without waiting for it.
        scope.launch(Dispatcher.mainDispatcher()) {
            showReportUserActionDialog(
                fm, otherUid, isInBlackList, {
                    manager.addToBlackList(otherUid)
                }, {
                    manager.deleteBlackList(otherUid)
                }, reportType, reportFrom
            )
        }
    }
}
