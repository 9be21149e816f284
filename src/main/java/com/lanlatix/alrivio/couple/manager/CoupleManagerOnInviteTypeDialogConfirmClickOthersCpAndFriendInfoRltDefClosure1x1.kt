/*
 * Suspend closure that ignores its coroutine scope, asks the couple manager for the
 * couple-and-friend info of the invited user's uid, and returns that result unchanged, whether it
 * succeeded or failed.
 */
package com.lanlatix.alrivio.couple.manager

import com.lanlatix.alrivio.profile.data.UserInfo
import app.couple.CoupleAndFriendInfo as CpAndFriendInfo
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class CoupleManagerOnInviteTypeDialogConfirmClickOthersCpAndFriendInfoRltDefClosure1x1(
    private val manager: CoupleManager,
    private val inviteUserInfo: UserInfo
) : suspend (CoroutineScope) -> Resource<CpAndFriendInfo> {
    override suspend fun invoke(scope: CoroutineScope): Resource<CpAndFriendInfo> {
        return manager.getCpAndFriends(inviteUserInfo.uid)
    }
}
