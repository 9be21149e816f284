/*
 * Callback that asks the manager to unlock a position and invite the captured user by uid.
 */
package com.lanlatix.alrivio.couple.manager

import com.lanlatix.alrivio.profile.data.UserInfo

internal class CoupleManagerOnConfirmInviteFriendClosure1x1(
    private val manager: CoupleManager,
    private val inviteUserInfo: UserInfo,
): () -> Unit {
    override fun invoke() {
        manager.unlockPositionAndInviteFriend(inviteUserInfo.uid)
    }
}
