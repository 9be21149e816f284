/*
 * Suspend closure that applies a batch of user-info results. For each entry it clears the name,
 * caches the info with the requested attributes and stores it in the caller's map. It also saves
 * self info again when the uid matches manager.getSelfUid().
 */
package com.lanlatix.alrivio.profile.manager

import com.lanlatix.alrivio.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.coroutines.CoroutineScope
import protocol.UserInfoResult

class ProfileManagerBatchGetUsersInfoByUidClosure2(
    private val getUserInfoResList: List<UserInfoResult>?,
    private val manager: ProfileManager,
    private val attrSet: Set<UserAttr>?,
    private val userInfoMap: HashMap<Long, UserInfo>
) : suspend (CoroutineScope) -> Unit? {

    /**
     * A null result list skips everything and returns null; otherwise this returns Unit once every
     * entry is handled.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit? =
        getUserInfoResList?.forEach {
            with(manager) { it.userInfo.clearName() }
            manager.cacheUserInfo(it.uid, it.userInfo, attrSet)
            // This writes into the map the caller passed in, so a repeated uid replaces the
            // earlier entry.
            userInfoMap[it.uid] = it.userInfo
            if (it.uid == manager.getSelfUid()) manager.saveSelfInfo()
        }
}
