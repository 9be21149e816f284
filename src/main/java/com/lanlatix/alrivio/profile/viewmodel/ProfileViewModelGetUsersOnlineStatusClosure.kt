/*
 * Asks the profile HTTP service which of the given uids are online and posts the resulting set to
 * the supplied liveData. A failure or null data posts an empty set, so observers always receive a
 * value.
 */
package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2

/**
 * 获取用户在线状态
 */
class ProfileViewModelGetUsersOnlineStatusClosure(
    private val model: ProfileViewModel,
    private val liveData: MutableLiveData2<Set<Long>>,
    private val uids: List<Long>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val rlt = model.profileHttpService.getUserOnlineStatus(uids)
        val onlineUids = when (rlt) {
            is Resource2.Success -> rlt.data.data ?: emptySet()
            is Resource2.Failure -> emptySet()
        }
        model.postLiveValue(liveData, onlineUids)
    }
}
