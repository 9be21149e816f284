/*
 * Shows the dialog for one queued couple notice on the current FragmentActivity, run as a suspend
 * callback. Invite and BreakUp notices go to the manager's own notice methods, while Proposed and
 * CpParty notices build a CpCommonDialog whose confirm button routes to an invitation card page.
 * Proposed notices from the same user are rate-limited through counters and a timestamp kept in
 * LoveHouseLocaleService. When no FragmentActivity is on top, or a repeated proposal is dropped,
 * manager.noticeShowing is set back to false.
 */
package com.lanlatix.alrivio.couple.manager

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.data.CPUserInfo
import com.lanlatix.alrivio.couple.data.CoupleNotifyType
import com.lanlatix.alrivio.couple.dialog.CpCommonDialog
import com.lanlatix.alrivio.couple.local.LoveHouseLocaleService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Holds the notice to show and the manager that owns the noticeShowing flag and the Invite and
 * BreakUp notice methods.
 */
internal class CoupleManagerShowNextCoupleNoticeDialogClosure(
    private val notify: CoupleNotifyItem,
    private val manager: CoupleManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The safe cast yields null when the top activity is not a FragmentActivity, which sends
        // control to the reset at the end.
        val activity = AppUtil.currentActivity() as? FragmentActivity?
        if (activity != null) {
            val uid = notify.user.uid
            val curTime = System.currentTimeMillis()
            when (notify.type) {
                CoupleNotifyType.Invite -> {
                    manager.showInviteNotice(notify.data, notify.user)
                }
                CoupleNotifyType.BreakUp -> {
                    manager.showBreakupNotice(notify.data, notify.user)
                }
                CoupleNotifyType.Proposed -> {
                    // Limits how often the proposal notice of the same user is shown
                    if (uid == LoveHouseLocaleService.lastUid) {
                        // The previous show time is read before it is overwritten two lines below,
                        // so the day check compares against the earlier show.
                        val lastTime = LoveHouseLocaleService.showDialogTime
                        // The counter and the timestamp are updated even when this notice ends up
                        // dropped, e.g. with showDialogNum at 1 and a show earlier today, it
                        // becomes 2 and the notice is skipped.
                        LoveHouseLocaleService.showDialogNum ++
                        LoveHouseLocaleService.showDialogTime = System.currentTimeMillis()
                        // From the second notice of the same user on, one last shown since the
                        // start of today is dropped, and noticeShowing is cleared here since no
                        // dialog will do it.
                        if (LoveHouseLocaleService.showDialogNum > 1 && lastTime >= DateFormatter.todayStartTime()) {
                            manager.noticeShowing.set(false)
                            return
                        }else if (lastTime < DateFormatter.todayStartTime()) {
                            LoveHouseLocaleService.showDialogNum = 0
                            LoveHouseLocaleService.lastUid = 0
                        }
                    }
                    // The sender is recorded so that the next Proposed notice from the same uid
                    // enters the limit check.
                    LoveHouseLocaleService.lastUid = notify.user.uid
                    CpCommonDialog.Builder()
                        .setUserInfo(arrayListOf(CPUserInfo(notify.user.name, notify.user.uid, notify.user.avatar)))
                        .setTitle(ResourceUtils.getString(R.string.couple_wedding_begin))
                        .setText(ResourceUtils.getString(R.string.couple_proposal_invite_tips, notify.user.name))
                        .setConfirmText(ResourceUtils.getString(R.string.couple_go_to_see))
                        .setOnPositive {
                            // Confirming opens the invitation card page for a proposal.
                            Router.build(activity, "/couple_invitation_card").start()
                        }
                        .show(activity.supportFragmentManager)
                }
                CoupleNotifyType.CpParty -> {
                    // Uses the same texts as the proposal dialog and differs only in the page
                    // opened on confirm.
                    CpCommonDialog.Builder()
                        .setUserInfo(arrayListOf(CPUserInfo(notify.user.name, notify.user.uid, notify.user.avatar)))
                        .setTitle(ResourceUtils.getString(R.string.couple_wedding_begin))
                        .setText(ResourceUtils.getString(R.string.couple_proposal_invite_tips, notify.user.name))
                        .setConfirmText(ResourceUtils.getString(R.string.couple_go_to_see))
                        .setOnPositive {
                            Router.build(activity, "/couple_invitation_card_cp_party").start()
                        }
                        .show(activity.supportFragmentManager)
                }
                else -> {}
            }
            // Once the activity is present, the notice branches leave noticeShowing unchanged
            // here.
            return
        }
        // The reset runs in the context of the scope passed to the closure.
        withContext(scope.coroutineContext) {
            manager.noticeShowing.set(false)
        }
    }
}
