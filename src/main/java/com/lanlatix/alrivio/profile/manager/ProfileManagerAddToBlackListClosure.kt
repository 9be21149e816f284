/*
 * Suspend closure that asks FollowModule to add the captured uid to the black list and passes the
 * returned result to ToastUtil.showResult.
 */
package com.lanlatix.alrivio.profile.manager

import com.lanlatix.alrivio.follow.FollowModule
import kotlinx.coroutines.CoroutineScope
import toast.ToastUtil

class ProfileManagerAddToBlackListClosure(
    private val uid: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = FollowModule.addToBlackList(uid)
        ToastUtil.showResult(result)
    }
}
