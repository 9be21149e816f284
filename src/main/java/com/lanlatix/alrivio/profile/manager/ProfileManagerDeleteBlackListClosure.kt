/*
 * Suspend closure that asks FollowModule to remove the captured uid from the black list and hands
 * the result to ToastUtil.showResult.
 */
package com.lanlatix.alrivio.profile.manager

import com.lanlatix.alrivio.follow.FollowModule
import kotlinx.coroutines.CoroutineScope
import toast.ToastUtil

class ProfileManagerDeleteBlackListClosure(
    private val uid: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = FollowModule.deleteBlackList(uid)
        ToastUtil.showResult(result)
    }
}
