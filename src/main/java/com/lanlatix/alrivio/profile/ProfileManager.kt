package com.lanlatix.alrivio.profile

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.settings.Result2
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.manager.profileManager
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserDecorViewModel2
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.viewmodel.UserRegionConfigViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserRegionConfigViewModel2
import java.util.Locale

/**
 * Entry point of the profile area for other parts of the app; the self user's info is the one
 * kept by the profile manager.
 */
object ProfileManager {

    fun obtainProfileViewModel(owner: ViewModelStoreOwner): ProfileViewModel? {
        return ViewModelProvider(owner)[ProfileViewModel::class.java]
    }

    /**
     * Users' decors for [owner]'s screen; null while the profile feature supplies none.
     */
    fun getUserDecorViewModel(owner: ViewModelStoreOwner): UserDecorViewModel2? {
        return ProfileModule.getUserDecorViewModel(owner)
    }

    fun getUserRegionConfigViewModel(owner: ViewModelStoreOwner): UserRegionConfigViewModel2? {
        return ViewModelProvider(owner)[UserRegionConfigViewModel::class.java]
    }

    /**
     * A country's name in the device language; the code itself when it names no country.
     */
    fun getCountryName(countryCode: String): String =
        Locale("", countryCode).displayCountry.ifEmpty { countryCode }

    fun currentUserInfo(): UserInfo? {
        return profileManager().getSelfUserInfo()
    }

    fun getMyUid(): Long {
        return profileManager().getSelfUid()
    }

    fun getMyUserInfo(): UserInfo? {
        return profileManager().getSelfUserInfo()
    }

    /**
     * Replaces the cached self info and stores it, so it survives a restart.
     */
    fun setCurrentUserInfo(info: UserInfo) {
        profileManager().updateUserInfo(info, null)
    }

    /**
     * A user's info, from the cache while it holds the asked attrs unless [isCache] is false.
     */
    suspend fun getUserInfo(
        uid: Long,
        isCache: Boolean = true,
        attrSet: Set<UserAttr>? = null,
        scene: GetProfileScene = GetProfileScene.UNDEFINED
    ): Result2<UserInfo> {
        return profileManager().getUserInfoByUid(uid, isCache, attrSet, scene)
    }

    /**
     * Several users' info by uid; users whose batch failed are missing from the map.
     */
    suspend fun getUsersInfo(uids: Set<Long>, isCache: Boolean = true): Result2<Map<Long, UserInfo>> {
        return profileManager().getUsersInfoByUid(uids, isCache, null)
    }

    /**
     * Puts the extra info a room push carries into the cached user; nothing happens when the user
     * is not cached.
     */
    fun updateUserExtra(uid: Long, extra: Map<String, String>) {
        val cached = profileManager().getUserInfoFromCache(uid) ?: return
        profileManager().updateUserInfo(cached.copy(extraInfo = extra), null)
    }

    /**
     * Fetches [uid]'s profile again from the server, so the configs it carries are fresh. The
     * profile request has no parameter for [configTypes]; the server sends the user's configs with
     * the profile.
     */
    suspend fun fetchProfileAppendWithConfig(uid: Long, configTypes: List<Int>): Result2<UserInfo> {
        return profileManager().getUserInfoByUid(uid, false, null, GetProfileScene.UNDEFINED)
    }
}
