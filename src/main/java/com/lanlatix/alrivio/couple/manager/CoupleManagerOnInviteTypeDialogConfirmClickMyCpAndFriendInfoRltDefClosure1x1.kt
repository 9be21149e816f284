/*
 * Coroutine body that returns the manager's couple-and-friend result for my own uid.
 */
package com.lanlatix.alrivio.couple.manager

import com.lanlatix.alrivio.profile.ProfileManager
import app.couple.CoupleAndFriendInfo as CpAndFriendInfo
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class CoupleManagerOnInviteTypeDialogConfirmClickMyCpAndFriendInfoRltDefClosure1x1(
    private val manager: CoupleManager,
) : suspend (CoroutineScope) -> Resource<CpAndFriendInfo> {
    override suspend fun invoke(scope: CoroutineScope): Resource<CpAndFriendInfo> {
        // The uid is read from ProfileManager each time the body runs, so it reflects whoever is
        // current at that moment.
        val uid = ProfileManager.getMyUid()
        return manager.getCpAndFriends(uid)
    }
}
