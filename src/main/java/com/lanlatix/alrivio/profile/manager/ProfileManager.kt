/*
 * Serves user profile data: user info, online and in-room status, tags and region config come from
 * an HTTP service, and user info is kept in a timed LRU cache keyed by uid. The signed-in user's
 * own info is also kept as JSON in app preferences. A cache miss for that user reloads it from
 * there, and every change to it is written back through saveSelfInfo. Batch lookups take what they
 * can from the cache, split the rest into chunks of 200 and request the chunks at the same time. A
 * push listener is registered when the manager is built.
 */
package com.lanlatix.alrivio.profile.manager

import android.util.Log
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.ext.filterSpecialChars
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.storage.cache.TimeoutLruCache
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.frame.util.DeviceInfo2
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log2.Logger2 as Logger
import sf.LadyPrivilegeNotify
import sf.PhoneModelReport
import profiledata.RegionConfigInfo
import sf.isUserNotExist
import app.settings.Result2 as Resource
import uf.ProfileHttpService
import label.GoodInfo

class ProfileManager : ProfileApi, CoroutineScope {

    /**
     * SupervisorJob keeps one failing launched task from cancelling the scope or its other tasks;
     * work started here runs on the IO dispatcher unless told otherwise.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatcher.io()

    private val profileHttpService: ProfileHttpService by lazy(ProfileManagerProfileHttpServiceClosure2)

    private val userInfoCache: TimeoutLruCache<Long, UserInfo> by lazy(ProfileManagerUserInfoCacheClosure2)

    private val userOnlineCache: TimeoutLruCache<Long, Boolean> by lazy(ProfileManagerUserOnlineCacheClosure2)

    /**
     * When non-null, getUserRegionConfig returns this without making a request.
     */
    var regionConfig: RegionConfigInfo? = null

    private val ladyPrivilegeListener = LadyPrivilegeListener()

    init {
        App.instance.networkService.registerNotify(ladyPrivilegeListener)
    }

    /**
     * Changes the cached self object in place, then persists it; with no self info there is
     * nothing to change, and saveSelfInfo still runs.
     */
    override fun updateLocation(country: String, region: String, countryFlag: String) {
        getSelfUserInfo()?.run {
            this.country = country
            this.region = region
            this.flag = countryFlag
        }
        saveSelfInfo()
    }

    override suspend fun getUserInfoByUid(uid: Long, useCache: Boolean, attrSet: Set<UserAttr>?, scene: GetProfileScene): Resource<UserInfo> {
        if (useCache) {
            // The own uid goes through getSelfUserInfo so a cache miss can still be served from
            // preferences.
            val data = if (uid == getSelfUid()) {
                getSelfUserInfo()
            } else {
                userInfoCache.get(uid)
            }
            // A cached entry counts only if isCacheValid accepts the requested attribute set;
            // otherwise the server is asked.
            if (data != null && data.isCacheValid(attrSet)) {
                return Resource.Success(data)
            }
        }
        val result = profileHttpService.getUserInfo(uid, attrSet?.map { it.attr }, scene.scene)
        return when (result) {
            is Resource.Success -> {
                // A success with no payload becomes a CommonDataNullError failure.
                val data = result.data.data ?: return Resource.Failure(CommonDataNullError())
                data.clearName()
                // The cache must be updated before saveSelfInfo, because saveSelfInfo reads the
                // self entry from the cache.
                cacheUserInfo(uid, data, attrSet)
                if (uid == getSelfUid()) {
                    saveSelfInfo()
                }
                Resource.Success(data)
            }
            is Resource.Failure -> {
                // Cache a placeholder for users the server reports as missing
                if (isUserNotExist(result.error.serverCode)) {
                    cacheUserInfo(uid, UserInfo.createDefault(uid, ""), attrSet)
                }
                result
            }
        }
    }

    override suspend fun getUsersInfoByUid(users: Set<Long>, useCache: Boolean, attrSet: Set<UserAttr>?): Resource<Map<Long, UserInfo>> {
        val result = hashMapOf<Long, UserInfo>()
        // Starts with every uid; each valid cache hit is removed, so only misses are requested.
        val requestUsers = users.toMutableList()
        if (useCache) {
            users.forEach {
                if (it != getSelfUid()) {
                    val data = userInfoCache.get(it)
                    if (data != null && data.isCacheValid(attrSet)) {
                        result[it] = data
                        requestUsers.remove(it)
                    }
                } else {
                    val data = getSelfUserInfo()
                    if (data != null && data.isCacheValid(attrSet)) {
                        result[it] = data
                        requestUsers.remove(it)
                    }
                }
            }
        }
        return if (requestUsers.isEmpty()) {
            Resource.Success(result)
        } else {
            // For example, 450 misses give chunks of 200, 200 and 50, fetched by three concurrent
            // async calls in the manager's scope.
            val chunkedUidSets = requestUsers.chunked(200)
            val deferredList = List(chunkedUidSets.size) {
                async {
                    batchGetUsersInfoByUid(chunkedUidSets[it], attrSet)
                }
            }
            // The overall result is always Success; a chunk that failed just adds no entries, so
            // callers can get a partial map.
            deferredList.awaitAll().forEach { map ->
                if (map is Resource.Success) {
                    result.putAll(map.data)
                }
            }
            Resource.Success(result)
        }
    }

    /**
     * Always returns Success, possibly with an empty map, even when the request failed.
     */
    internal suspend fun batchGetUsersInfoByUid(uidList: List<Long>, attrSet: Set<UserAttr>?): Resource<Map<Long, UserInfo>> {
        val result = hashMapOf<Long, UserInfo>()
        val requestResult = profileHttpService.batchGetUsersInfo(uidList, attrSet?.map { it.attr })
        if (requestResult is Resource.Success) {
            val data = requestResult.data.data
            // The response data, the manager, attrSet and the result map are handed to the block
            // that runs on the IO dispatcher.
            withContext(Dispatcher.io(), ProfileManagerBatchGetUsersInfoByUidClosure2(data, this, attrSet, result))
        } else if (requestResult is Resource.Failure && isUserNotExist(requestResult.error.serverCode)) {
            // When the server reports a missing user, every uid in the chunk is cached as a
            // default placeholder with an empty name.
            uidList.forEach { uid ->
                cacheUserInfo(uid, UserInfo.createDefault(uid, ""), attrSet)
            }
        }
        return Resource.Success(result)
    }

    override suspend fun getUserRegionConfig(): RegionConfigInfo? {
        return regionConfig ?: run {
            profileHttpService.getUserRegionConfig().let {
                if (it is Resource.Success) {
                    it.data.data
                } else {
                    null
                }
            }
        }
    }

    /**
     * saveSelfInfo runs whatever the uid is; it only persists the self entry, so a change to
     * another user stays in memory.
     */
    override fun updateUserInfo(userInfo: UserInfo, attrSet: Set<UserAttr>?) {
        userInfo.clearName()
        cacheUserInfo(userInfo.uid, userInfo, attrSet)
        saveSelfInfo()
    }

    override fun getUserInfoFromCache(uid: Long): UserInfo? {
        return userInfoCache.get(uid)
    }

    override fun getSelfUserInfo(): UserInfo? {
        // On a miss, the info loaded from preferences is put back in the cache under its own
        // stored uid.
        return userInfoCache.get(getSelfUid()) ?: run {
            val userInfo = loadCachedSelfInfo()
            userInfo?.let {
                userInfoCache[it.uid] = it
            }
            userInfo
        }
    }

    override suspend fun getUserOnlineStatus(users: Set<Long>): Map<Long, Boolean> {
        val needLoadUsers = mutableListOf<Long>()
        // A linked map keeps the order of insertion: cached statuses first, then loaded ones.
        val onlineStatusMap = linkedMapOf<Long, Boolean>()
        users.forEach {
            userOnlineCache.get(it)?.let { status ->
                onlineStatusMap[it] = status
            } ?: run {
                needLoadUsers.add(it)
            }
        }
        if (needLoadUsers.isEmpty()) return onlineStatusMap
        when (val requestResult = profileHttpService.getUserOnlineStatus(needLoadUsers)) {
            is Resource.Failure -> {
                // On failure, unresolved users are reported offline but not cached, so a later
                // call asks again.
                needLoadUsers.forEach { uid ->
                    onlineStatusMap[uid] = false
                }
            }
            is Resource.Success -> {
                // A missing set is read as no one online; each resolved status is cached.
                val onlineUserList = requestResult.data.data ?: emptySet()
                needLoadUsers.forEach { uid ->
                    val isOnline = uid in onlineUserList
                    onlineStatusMap[uid] = isOnline
                    setUserOnlineStatus(uid, isOnline)
                }
            }
        }
        return onlineStatusMap
    }

    override suspend fun getUsersInRoomStatus(users: Set<Long>): Resource<Map<Long, Long>> {
        val needLoadUsers = users.toList()
        return when (val result = profileHttpService.getUsersInRoomStatus(needLoadUsers)) {
            is Resource.Success -> {
                // A success without the status map becomes a CommonDataNullError failure.
                val statusMap = result.data.data?.usersInRoomStatus
                if (statusMap == null) {
                    Resource.Failure(CommonDataNullError())
                } else {
                    Resource.Success(statusMap)
                }
            }
            is Resource.Failure -> result
        }
    }

    override suspend fun reportPhoneModel(model: Int): Resource<Any> {
        val requestBean = PhoneModelReport(DeviceInfo2.getDeviceName(), model)
        // On success the payload is dropped and an empty Any is returned.
        return when (val result = profileHttpService.reportPhoneModel(requestBean)) {
            is Resource.Success -> Resource.Success(Any())
            is Resource.Failure -> result
        }
    }

    override suspend fun getUsersInfoBySids(
        sidList: List<Long>,
        attrSet: Set<UserAttr>?,
        goodId: Int?
    ): Resource<List<UserInfo>> {
        val result = profileHttpService.getUsersInfoBySids(sidList, attrSet?.map { it.attr }, goodId)
        return when (result) {
            is Resource.Success -> {
                val data = result.data.data ?: return Resource.Failure(CommonDataNullError())
                // Sized to the response; names are cleaned, but these results are not cached.
                val userInfoList = ArrayList<UserInfo>(data.size)
                data.forEach {
                    val info = it.userInfo
                    info.clearName()
                    userInfoList.add(info)
                }
                Resource.Success(userInfoList)
            }
            is Resource.Failure -> result
        }
    }

    override suspend fun getUserInfoByGoodOrShortId(goodId: Long): Resource<UserInfo> {
        val result = profileHttpService.getUserInfoByGoodOrShortId(goodId)
        return when (result) {
            is Resource.Success -> {
                val data = result.data.data
                // The name is cleaned through a safe call before the null check decides the
                // result.
                data?.clearName()
                if (data == null) Resource.Failure(CommonDataNullError()) else Resource.Success(data)
            }
            is Resource.Failure -> result
        }
    }

    override fun setUserOnlineStatus(uid: Long, isOnline: Boolean) {
        userOnlineCache[uid] = isOnline
    }

    override suspend fun getUserSelectTags(uid: Long): Resource<List<GoodInfo>> {
        val result = profileHttpService.getUserSelectTags(uid)
        // The raw result is logged before it is mapped.
        Logger.logResult("tag_profile_tags", "getUserAllTags", result)
        // Each good is expanded by the flatMap block, and the results are joined into one list.
        return when (result) {
            is Resource.Success -> Resource.Success(
                (result.data.data ?: return Resource.Failure(CommonDataNullError())).goods.asSequence().flatMap(ProfileManagerGetUserSelectTagsClosure2).toList()
            )
            is Resource.Failure -> result
        }
    }

    /**
     * A null or empty attrSet replaces the entry. With no entry cached, data is stored tagged with
     * attrSet. Otherwise the given attributes are merged into the cached object, and data itself
     * is not stored.
     */
    internal fun cacheUserInfo(uid: Long, data: UserInfo, attrSet: Set<UserAttr>?) {
        if (attrSet.isNullOrEmpty()) {
            userInfoCache[uid] = data
        } else {
            val cacheUserInfo = userInfoCache.get(uid)
            if (cacheUserInfo == null) {
                data.attrSet = attrSet
                userInfoCache[uid] = data
            } else {
                cacheUserInfo.updateWithUserAttr(data, attrSet)
            }
        }
    }

    private inner class LadyPrivilegeListener : ProtocolNotify<LadyPrivilegeNotify> {
        /**
         * Identifies which pushes the network service hands to this listener.
         */
        override val uri: String = "LADY_PRIVILEGE_REWARD_NOTIFY"

        override fun handle(data: LadyPrivilegeNotify) {
            handleLadyPrivilegeNotify(data)
        }

        override fun shouldHandle(data: LadyPrivilegeNotify): Boolean {
            // Null pushes are rejected so handle always gets a value.
            return data != null
        }
    }

    /**
     * Returns the same AccountManager uid as getSelfUid.
     */
    override fun getAccountUid(): Long {
        return AccountManager.getUid()
    }

    internal fun addToBlackList(uid: Long) {
        // Starts in the manager's scope and returns at once, without waiting for the work.
        launch(block = ProfileManagerAddToBlackListClosure(uid))
    }

    override fun getSelfUid(): Long {
        return AccountManager.getUid()
    }

    internal fun deleteBlackList(uid: Long) {
        launch(block = ProfileManagerDeleteBlackListClosure(uid))
    }

    private fun loadCachedSelfInfo(): UserInfo? {
        // An empty string means no self info was saved, so nothing is parsed.
        val json = AppPref.instance.userInfo
        return if (json.isNotEmpty()) {
            // A parse error is logged and gives null instead of throwing.
            val data: UserInfo? = try {
                getGson().fromJson<UserInfo>(json, UserInfoTypeToken().type)
            } catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            data?.also { it.clearName() }
        } else {
            null
        }
    }

    override fun reportUser(uid: Long, reportFrom: ReportFrom, reportType: ReportType) {
        // Fire-and-forget; the manager is passed to the launched block.
        launch(block = ProfileManagerShowReportUserDialogClosure(uid, reportType, reportFrom, this))
    }

    internal fun handleLadyPrivilegeNotify(data: LadyPrivilegeNotify) {
        // Runs on the UI dispatcher instead of the scope's IO default.
        launch(context = Dispatcher.ui(), block = ProfileManagerHandleLadyPrivilegeNotifyClosure(data))
    }

    internal fun UserInfo.clearName() {
        // Empty names are left alone; other names are filtered through filterSpecialChars.
        if (this.name.isNotEmpty()) {
            this.name = this.name.filterSpecialChars()
        }
    }

    internal fun saveSelfInfo() {
        // Reads the cache directly, not getSelfUserInfo, and writes only when toJson gives a
        // value, so otherwise the stored preference stays as it was.
        toJson(userInfoCache.get(getSelfUid()))?.let {
            AppPref.instance.userInfo = it
        }
    }

    override fun updateRegion(region: String) {
        // Changes the region on the cached self object in place, then persists it the same way as
        // updateLocation.
        getSelfUserInfo()?.run {
            this.region = region
        }
        saveSelfInfo()
    }

    override fun getSelfRegion(): String {
        // Gives an empty string when there is no self info or its region is null.
        return getSelfUserInfo()?.region ?: ""
    }
}
