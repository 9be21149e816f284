package com.lanlatix.alrivio.profile

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.profile.country.manager.getCountryManager
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.manager.getUserDecorManager
import com.lanlatix.alrivio.profile.decorate.viewmodel.UserDecorViewModel
import com.lanlatix.alrivio.profile.manager.getProfileManager
import com.lanlatix.alrivio.profile.report.ReportUserComp
import com.lanlatix.alrivio.profile.tags.viewmodel.UserTagsViewModel
import com.lanlatix.alrivio.profile.viewmodel.ICountryViewModel
import com.lanlatix.alrivio.profile.viewmodel.IProfileViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserDecorViewModel2 as IUserDecorViewModel
import com.lanlatix.alrivio.profile.viewmodel.IUserRegionConfigViewModel
import com.lanlatix.alrivio.profile.viewmodel.ProfileExtraViewModel
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModelFactory
import com.lanlatix.alrivio.profile.viewmodel.UserRegionConfigViewModel
import goods.GoodInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listeners.FamilyListener
import app.settings.Result2 as Resource
import viewmodels.CountryViewModel

/**
 * Profile API entry point that forwards each call to the profile, decor or country manager and
 * holds no state of its own, so every result reflects whatever the manager currently caches.
 */
internal class ProfileServiceImpl : ProfileApi {
    // Profile
    override fun getUserInfo(uid: Long): UserInfo? {
        return getProfileManager().getUserInfo(uid)
    }
    override fun getCurrentUserInfo(): UserInfo {
        return getProfileManager().getCurrentUserInfo()
    }

    override fun reportPhoneModel(scene: Int) {
        // A new scope is created on the background dispatcher for each call, so this returns at
        // once and the report is never cancelled by the caller's lifecycle.
        CoroutineScope(Dispatcher.background()).launch {
            getProfileManager().reportPhoneModel(scene)
        }
    }

    override suspend fun getLinkedUids(uids: Set<Long>): Resource<Map<Long, Long>> {
        return getProfileManager().getLinkedUids(uids)
    }

    override fun setUserMuted(uid: Long, mute: Boolean) {
        getProfileManager().setUserMuted(uid, mute)
    }

    override suspend fun getUsers(
        uids: Set<Long>,
        forceRefresh: Boolean,
        needAttrs: Set<UserAttr>
    ): Resource<Map<Long, UserInfo>> {
        return getProfileManager().getUsers(uids, forceRefresh, needAttrs)
    }

    override suspend fun getUserGoodInfos(userId: Long): Resource<List<GoodInfo>> {
        return getProfileManager().getUserGoodInfos(userId)
    }

    override fun getSelfUserId(): Long {
        return getProfileManager().getSelfUserId()
    }

    override suspend fun fetchUserInfo(uid: Long, forceRefresh: Boolean, needAttrs: Set<UserAttr>, scene: GetProfileScene): Resource<UserInfo?> {
        return getProfileManager().fetchUserInfo(uid, forceRefresh, needAttrs, scene)
    }

    override suspend fun fetchUserInfoList(uids: List<Long>, needAttrs: Set<UserAttr>, scene: Int?): Resource<List<UserInfo>?> {
        return getProfileManager().fetchUserInfoList(uids, needAttrs, scene)
    }

    override fun updateUserInfo(userInfo: UserInfo) {
        getProfileManager().updateUserInfo(userInfo)
    }

    override fun reportUserWithType(uid: Long, reportFrom: ReportFrom, reportType: ReportType) {
        getProfileManager().reportUserWithType(uid, reportFrom, reportType)
    }

    override fun getCachedUserId(): Long {
        return getProfileManager().getCachedUserId()
    }

    override fun reportUser(
        lifecycleOwner: LifecycleOwner,
        entranceView: View,
        uid: Long,
        reportType: ReportType,
        reportFrom: ReportFrom
    ) {
        // A new ReportUserComp is built per call and bound to the given lifecycle owner and view,
        // so the report flow follows that screen's lifecycle.
        ReportUserComp(lifecycleOwner, entranceView, uid, reportType, reportFrom).report()
    }

    // Decorate
    override suspend fun getUserDecors(
        uid: Long,
        types: Set<DecorType>,
        forceRefresh: Boolean
    ): Resource<Map<DecorType, DecorItem>> {
        return getUserDecorManager().getUserDecors(uid, types, forceRefresh)
    }

    override suspend fun getUsersDecor(
        uids: Set<Long>,
        type: DecorType,
        forceRefresh: Boolean
    ): Resource<Map<Long, DecorItem>> {
        return getUserDecorManager().getUsersDecor(uids, type, forceRefresh)
    }

    override suspend fun getUserDecor(uid: Long, type: DecorType): Resource<DecorItem?> {
        return getUserDecorManager().getUserDecor(uid, type)
    }

    override suspend fun getDecorItem(type: DecorType, code: String): Resource<DecorItem?> {
        return getUserDecorManager().getDecorItem(type, code)
    }

    override fun addDecorListener(listener: FamilyListener) {
        getUserDecorManager().addDecorListener(listener)
    }

    override fun removeDecorListener(listener: FamilyListener) {
        getUserDecorManager().removeDecorListener(listener)
    }

    override fun updateDecorConfig(uid: Long, configMap: Map<Int, String>) {
        getUserDecorManager().updateDecorConfig(uid, configMap)
    }

    override fun getCountryViewModel(owner: ViewModelStoreOwner): ICountryViewModel {
        // ViewModelProvider returns the instance already stored in the owner, so repeated calls
        // with the same owner share one CountryViewModel; the factory is only used the first time.
        return ViewModelProvider(owner, ProfileViewModelFactory()).get(CountryViewModel::class.java)
    }

    override fun getProfileViewModel(owner: ViewModelStoreOwner): IProfileViewModel {
        return ViewModelProvider(owner, ProfileViewModelFactory()).get(ProfileViewModel::class.java)
    }

    override fun getUserTagsViewModel(owner: ViewModelStoreOwner): ProfileExtraViewModel {
        // The returned type is ProfileExtraViewModel while the instance is keyed by
        // UserTagsViewModel, so callers see only the ProfileExtraViewModel surface of the shared
        // tags instance.
        return ViewModelProvider(owner, ProfileViewModelFactory()).get(UserTagsViewModel::class.java)
    }

    override fun getUserDecorViewModel(owner: ViewModelStoreOwner): IUserDecorViewModel {
        return ViewModelProvider(owner, ProfileViewModelFactory()).get(UserDecorViewModel::class.java)
    }

    override fun getUserRegionConfigViewModel(owner: ViewModelStoreOwner): IUserRegionConfigViewModel {
        // Each getter builds a fresh factory, but the stored view model is keyed by class, so the
        // factory instance does not affect which object comes back.
        return ViewModelProvider(owner, ProfileViewModelFactory()).get(UserRegionConfigViewModel::class.java)
    }

    override fun getCountryName(countryCode: String): String {
        return getCountryManager().getCountryName(countryCode)
    }

    override fun setRegion(region: String) {
        return getProfileManager().setRegion(region)
    }

    override fun getRegion(): String {
        return getProfileManager().getRegion()
    }

    /**
     * Returns this same object, so service lookups and direct use act on one instance.
     */
    override fun asService(): ProfileApi {
        return this
    }

    override fun setLocation(country: String, region: String, countryFlag: String) {
        return getProfileManager().setLocation(country, region, countryFlag)
    }

}
