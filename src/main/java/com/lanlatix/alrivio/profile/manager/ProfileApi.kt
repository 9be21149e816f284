/*
 * Declares the profile operations other modules call. Most suspend members return their answer
 * wrapped in Resource, while getUserRegionConfig and getUserOnlineStatus return bare values. The
 * reading members take an optional attrSet to narrow which user attributes are asked for.
 */
package com.lanlatix.alrivio.profile.manager

import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import label.GoodInfo
import profiledata.RegionConfigInfo
import app.settings.Result2 as Resource

/**
 * User profiles: the self user's info, other users' info (cached), online and in-room status,
 * tags and reports.
 */
interface ProfileApi {

    fun updateLocation(country: String, region: String, countryFlag: String)

    /**
     * The single-user read adds a scene argument; the batch form below answers with a map keyed by
     * uid.
     */
    suspend fun getUserInfoByUid(uid: Long, useCache: Boolean, attrSet: Set<UserAttr>?, scene: GetProfileScene): Resource<UserInfo>

    suspend fun getUsersInfoByUid(users: Set<Long>, useCache: Boolean, attrSet: Set<UserAttr>?): Resource<Map<Long, UserInfo>>

    suspend fun getUserRegionConfig(): RegionConfigInfo?

    fun updateUserInfo(userInfo: UserInfo, attrSet: Set<UserAttr>?)

    fun getUserInfoFromCache(uid: Long): UserInfo?

    fun getSelfUserInfo(): UserInfo?

    suspend fun getUserOnlineStatus(users: Set<Long>): Map<Long, Boolean>

    suspend fun getUsersInRoomStatus(users: Set<Long>): Resource<Map<Long, Long>>

    suspend fun reportPhoneModel(model: Int): Resource<Any>

    /**
     * Looks users up by sid list instead of uid and answers with a list, not a map.
     */
    suspend fun getUsersInfoBySids(sidList: List<Long>, attrSet: Set<UserAttr>?, goodId: Int?): Resource<List<UserInfo>>

    suspend fun getUserInfoByGoodOrShortId(goodId: Long): Resource<UserInfo>

    fun setUserOnlineStatus(uid: Long, isOnline: Boolean)

    suspend fun getUserSelectTags(uid: Long): Resource<List<GoodInfo>>

    fun getAccountUid(): Long

    fun getSelfUid(): Long

    fun reportUser(uid: Long, reportFrom: ReportFrom, reportType: ReportType)

    fun updateRegion(region: String)

    fun getSelfRegion(): String
}
