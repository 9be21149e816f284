package com.lanlatix.alrivio.profile.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import app.settings.Result2 as Rlt

/**
 * What other areas ask of the profile view model: user lookups, the self user's info and its
 * updates, online and in-room status, the lady privilege.
 */
interface ProfileViewModel2 {

    fun updateUserInfo(userInfo: UserInfo)

    fun getUserInfoResult(): LiveData<Rlt<UserInfo>>

    fun getSelfUserInfo(): LiveData<Rlt<UserInfo>>

    fun getUidUserInfo(uid: Long, batQuery: Boolean, attrs: Set<UserAttr>?, scene: GetProfileScene): LiveData<Rlt<UserInfo>>

    fun getUsersInfoByUid(uidSet: Set<Long>, batQuery: Boolean, attrs: Set<UserAttr>?): LiveData<Rlt<Map<Long, UserInfo>>>

    fun getUsersInfoBySids(sidList: List<Long>, attrs: Set<UserAttr>?, scene: Int?): LiveData<Rlt<List<UserInfo>>>

    fun getUserInfoByGoodOrShortId(goodId: Long): LiveData<Rlt<UserInfo>>

    fun isUserOnline(uid: Long): LiveData<Boolean>

    fun getUserInRoomId(uid: Long): LiveData<Rlt<Long>>

    fun checkLadyPrivilege()

    fun getLadyPrivilegeLiveData(): LiveData<Rlt<Boolean>>
}
