/*
 * Reports each listed user's online flag to the profile manager, then returns the same list.
 */
package com.lanlatix.alrivio.couple.viewmodel

import com.lanlatix.alrivio.couple.data.InviteCpListRes
import com.lanlatix.alrivio.profile.manager.profileManager
import kotlinx.coroutines.CoroutineScope

internal class LoveHouseViewModelGetSearchUserListClosure1x1(
    private val res: List<InviteCpListRes>
) : suspend (CoroutineScope) -> List<InviteCpListRes> {
    override suspend fun invoke(scope: CoroutineScope): List<InviteCpListRes> {
        // Runs in list order; an empty list makes no calls and returns empty.
        res.forEach {
            profileManager().setUserOnlineStatus(it.uid, it.isOnline())
        }
        return res
    }
}
