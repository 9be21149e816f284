/*
 * Coroutine body run when an invite type is confirmed: it reads two couple-and-friend lookups held
 * in atomic references, then picks an action by type. A missing result on either side shows a
 * generic failure toast and stops. Friend invites go straight to the manager, couple invites are
 * routed by which side already has a CP, and any other type does nothing.
 */
package com.lanlatix.alrivio.couple.manager

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.couple.data.CoupleType
import com.lanlatix.alrivio.profile.data.UserInfo
import app.couple.CoupleAndFriendInfo as CpAndFriendInfo
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import toast.ToastUtil

internal class CoupleManagerOnInviteTypeDialogConfirmClickClosure1x1(
    private val myCpAndFriendInfo: AtomicReference<CpAndFriendInfo?>,
    private val othersCpAndFriendInfo: AtomicReference<CpAndFriendInfo?>,
    private val type: CoupleType,
    private val manager: CoupleManager,
    private val inviteUserInfo: UserInfo,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both references are read once here, so writes to them after this point do not affect
        // this run.
        val myInfo = myCpAndFriendInfo.get()
        val othersInfo = othersCpAndFriendInfo.get()
        // Either lookup failed
        if (myInfo == null || othersInfo == null) {
            withContext(Dispatcher.io) {
                ToastUtil.show(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_failed))
            }
            return
        }
        when (type) {
            CoupleType.Friend -> manager.onConfirmInviteFriend(myInfo, inviteUserInfo)
            CoupleType.Couple -> {
                // The checks run in order, so if both users have a CP, only the reminder about my
                // own CP is shown; the invite is sent only when neither has one.
                when {
                    //我已经有cp了
                    myInfo.cp != null -> manager.showInviteNewCpRemind(myInfo.cp!!)
                    //对方有cp
                    othersInfo.cp != null -> manager.onInviteOtherHasCp(
                        myInfo,
                        inviteUserInfo
                    )

                    else -> manager.sendInviteAndTip(
                        inviteUserInfo.uid,
                        type,
                        ResourceUtils.getString(com.lanlatix.alrivio.couple.R.string.couple_invited_sent)
                    )
                }
            }

            else -> {}
        }
    }
}
