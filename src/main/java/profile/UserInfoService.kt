/*
 * Provides user profiles as LiveData wrapped in Result2: the own and current user, lookups by uid,
 * by a set of uids or by account names, coin balance and online state, plus an update call that
 * returns nothing. Optional attrs sets narrow a lookup, and the db flags choose the stored copy.
 */
package profile

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.UpdateUserInfoScene
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.module.profile.data.UserInfo
import app.settings.Result2

interface UserInfoService {
    val selfUserInfo: LiveData<Result2<UserInfo?>>

    val currentUserInfo: LiveData<Result2<UserInfo?>>

    /**
     * By default only stored data is read, with no attribute filter and an undefined scene.
     */
    fun getUidUserInfo(
        uid: Long,
        onlyDb: Boolean = true,
        attrs: Set<UserAttr>? = null,
        scene: GetProfileScene = GetProfileScene.UNDEFINED
    ): LiveData<Result2<UserInfo?>>

    /**
     * Results come back as a map keyed by uid, unlike the list returned for accounts.
     */
    fun getUsersInfoByUid(
        uids: Set<Long>,
        preferDb: Boolean,
        attrs: Set<UserAttr>? = null,
    ): LiveData<Result2<Map<Long, UserInfo>>>

    /**
     * maxPullAccountCount is nullable and has no default, so callers must pass it, even as null.
     */
    fun getUsersInfoByAccounts(
        accounts: MutableList<String>,
        attrs: Set<UserAttr>?,
        maxPullAccountCount: Int?,
    ): LiveData<Result2<MutableList<UserInfo>>>

    fun getUserInfoByAccount(account: String): LiveData<Result2<UserInfo>>

    fun getUserCoins(uid: Long): LiveData<Result2<Long>>

    fun isUserOnline(uid: Long): LiveData<Boolean>

    fun updateUserInfo(userInfo: UserInfo, scene: UpdateUserInfoScene? = null)
}
