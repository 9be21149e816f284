/*
 * Adapts the profile module's public contract onto the internal profile code. Each override turns
 * module types into profile types, calls the profile manager through profileManager() or
 * ProfileManager, and turns the answer back. Enums are matched by constant name, and user records
 * are copied through a JSON round trip, so a record that fails to parse drops out of a list or
 * becomes a CommonDataNullError. Failures from the manager pass through unchanged. The view model
 * getters bind to the caller's ViewModelStoreOwner, so each view model lives as long as that
 * owner.
 */
package com.lanlatix.alrivio.profile

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.module.profile.data.ReportType
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.viewmodel.UserDecorViewModel
import com.lanlatix.alrivio.profile.manager.profileManager
import com.lanlatix.alrivio.profile.viewmodel.UserDecorViewModel2 as IUserDecorViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserRegionConfigViewModel2 as IUserRegionConfigViewModel
import com.lanlatix.alrivio.profile.viewmodel.ProfileExtraViewModel
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModelFactory
import com.lanlatix.alrivio.profile.tags.viewmodel.UserTagsViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserRegionConfigViewModel
import label.GoodInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import profile.DecorService
import wf.DecorChangeListener
import app.settings.Result2 as Resource
import com.lanlatix.alrivio.profile.data.UserInfo as ProfileUserInfo
import viewmodels.CountryViewModel

/**
 * Profile API entry point that forwards each call to the profile, decor or country manager and
 * holds no state of its own, so every result reflects whatever the manager currently caches.
 * Members it does not implement answer as the module's fallback.
 */
internal class ProfileServiceImpl : IProfileService by ProfileModule.createService() {
    // Profile
    override fun getCachedUserInfo(uid: Long): UserInfo? {
        // This reads only the manager's cache. A uid that was never loaded, or whose cached record
        // fails the JSON conversion, yields null and does not trigger a fetch.
        return profileManager().getUserInfoFromCache(uid)?.toModuleInfo()
    }
    override fun getCurrentUserInfo(): UserInfo? {
        return profileManager().getSelfUserInfo()?.toModuleInfo()
    }

    override fun getCountryCode(): String {
        // Returns an empty string, not null, when no self user is cached or that user has no
        // country.
        return profileManager().getSelfUserInfo()?.country.orEmpty()
    }

    override suspend fun getOnlineStatus(uids: Set<Long>): Map<Long, Boolean> {
        return profileManager().getUserOnlineStatus(uids)
    }

    /**
     * The contract's name for the phone model's report: callers pass the scene (start, purchase).
     */
    override fun setTabIndex(index: Int) = reportPhoneModel(index)

    fun reportPhoneModel(scene: Int) {
        // A fresh scope is made on each call and nothing is returned, so the call returns at once
        // and the caller cannot await or cancel the report.
        CoroutineScope(Dispatcher.background()).launch {
            profileManager().reportPhoneModel(scene)
        }
    }

    override suspend fun getRelationIds(uids: Set<Long>): Resource<Map<Long, Long>> {
        return profileManager().getUsersInRoomStatus(uids)
    }

    override fun updateUserFlag(uid: Long, mute: Boolean) {
        profileManager().setUserOnlineStatus(uid, mute)
    }

    override suspend fun getUsersInfoByUid(
        uids: Set<Long>,
        forceRefresh: Boolean,
        needAttrs: Set<UserAttr>?
    ): Resource<Map<Long, UserInfo>> {
        // forceRefresh is passed negated, so true sends false to the manager. Entries whose record
        // fails conversion are dropped: three uids with one bad record give a Success map of two.
        return when (val result = profileManager().getUsersInfoByUid(uids, !forceRefresh, needAttrs?.toProfileAttrs())) {
            is Resource.Success -> Resource.Success(result.data.mapNotNull { (uid, info) -> info.toModuleInfo()?.let { uid to it } }.toMap())
            is Resource.Failure -> result
        }
    }

    suspend fun getUserGoodInfos(userId: Long): Resource<List<GoodInfo>> {
        return profileManager().getUserSelectTags(userId)
    }

    override fun getLoginUid(): Long {
        return profileManager().getSelfUid()
    }

    override suspend fun getUserInfo(uid: Long, forceRefresh: Boolean, needAttrs: Set<UserAttr>?, scene: GetProfileScene): Resource<UserInfo> {
        // The scene is matched by constant name. enumValueOf throws IllegalArgumentException if
        // the profile enum lacks that name, and the same holds for the attr, report-from and
        // report-type helpers below.
        val profileScene = enumValueOf<com.lanlatix.alrivio.profile.data.GetProfileScene>(scene.name)
        // A record that fails conversion turns a manager Success into
        // Failure(CommonDataNullError), so Success always carries a non-null UserInfo.
        return when (val result = profileManager().getUserInfoByUid(uid, !forceRefresh, needAttrs?.toProfileAttrs(), profileScene)) {
            is Resource.Success -> result.data.toModuleInfo()?.let { Resource.Success(it) } ?: Resource.Failure(CommonDataNullError())
            is Resource.Failure -> result
        }
    }

    override suspend fun getUsersInfoBySids(uids: List<String>, needAttrs: Set<UserAttr>?, scene: Int?): Resource<List<UserInfo>> {
        // Ids that do not parse as Long are dropped silently. For example, ["12", "ab"] asks only
        // for 12, so the result list need not match the input by position or length.
        return when (val result = profileManager().getUsersInfoBySids(uids.mapNotNull { it.toLongOrNull() }, needAttrs?.toProfileAttrs(), scene)) {
            is Resource.Success -> Resource.Success(result.data.mapNotNull { it.toModuleInfo() })
            is Resource.Failure -> result
        }
    }

    override fun cacheUserInfo(userInfo: UserInfo) {
        // The module record is copied into the profile record via JSON. If parsing yields null,
        // the method returns without touching the cache.
        profileManager().updateUserInfo(userInfo.toJson().fromJson(ProfileUserInfo::class.java) ?: return, null)
    }

    override fun showReportUserDialog(uid: Long, reportFrom: ReportFrom, reportType: ReportType) {
        profileManager().reportUser(uid, reportFrom.toProfileFrom(), reportType.toProfileType())
    }

    override fun getCurrentUid(): Long {
        return profileManager().getAccountUid()
    }

    override fun showReportPanel(
        lifecycleOwner: LifecycleOwner,
        entranceView: View,
        uid: Long,
        reportType: ReportType,
        reportFrom: ReportFrom
    ) {
        // Hands the view and lifecycle owner to ProfileManager, along with the report type and
        // source after both are mapped by name.
        ProfileManager.bindReportMenu(lifecycleOwner, entranceView, uid, reportType.toProfileType(), reportFrom.toProfileFrom())
    }

    // Decorate
    suspend fun getUserDecors(
        uid: Long,
        types: Set<DecorType>,
        forceRefresh: Boolean
    ): Resource<Map<DecorType, DecorItem>> {
        // As elsewhere, forceRefresh reaches the manager negated.
        return ProfileManager.fetchDecorData(uid, types, !forceRefresh)
    }

    suspend fun getUsersDecor(
        uids: Set<Long>,
        type: DecorType,
        forceRefresh: Boolean
    ): Resource<Map<Long, DecorItem>> {
        // Each uid is looked up one after another, and any non-Success or null result is left out.
        // This returns Success even when every lookup fails, and the map is then empty.
        return Resource.Success(uids.mapNotNull { uid -> (ProfileManager.getUserDecorItem(uid, type) as? Resource.Success)?.data?.let { uid to it } }.toMap())
    }

    suspend fun getUserDecor(uid: Long, type: DecorType): Resource<DecorItem?> {
        return ProfileManager.getUserDecorItem(uid, type)
    }

    /**
     * No decor is looked up by its code: the users' decor manager reads decors by user.
     */
    suspend fun getDecorItem(type: DecorType, code: String): Resource<DecorItem?> {
        return Resource.Failure(CommonDataNullError())
    }

    fun addDecorListener(listener: DecorChangeListener) {
        // Registration lives in ProfileManager, not in this class, so pair each add with
        // removeDecorListener.
        ProfileManager.addDecorChangeListener(listener)
    }

    fun removeDecorListener(listener: DecorChangeListener) {
        ProfileManager.removeDecorChangeListener(listener)
    }

    override fun setUserTags(uid: Long, configMap: Map<Int, String>) {
        ProfileManager.cacheUserIconMap(uid, configMap)
    }

    fun getCountryViewModel(owner: ViewModelStoreOwner): CountryViewModel {
        // ViewModelProvider returns the instance already stored in the owner, so repeated calls
        // with the same owner share one CountryViewModel.
        return ProfileManager.getCountryViewModel(owner)
    }

    /**
     * None: no view model of the build serves users' decors as a DecorService.
     */
    override fun getProfileViewModel(owner: ViewModelStoreOwner): DecorService? {
        return null
    }

    /**
     * The owner's tags view model, the one the tags editor uses when the owner is its activity.
     */
    override fun getUserTagsViewModel(owner: ViewModelStoreOwner): ProfileExtraViewModel? {
        // The factory is used only when the owner has no UserTagsViewModel yet. Later calls with
        // the same owner get the stored instance, returned here as its ProfileExtraViewModel type.
        return ViewModelProvider(owner, ProfileViewModelFactory())[UserTagsViewModel::class.java]
    }

    /**
     * The owner's users' decor view model, which the room's comps read the user's own switches from.
     */
    override fun getUserDecorViewModel(owner: ViewModelStoreOwner): IUserDecorViewModel? {
        // The view model is keyed by its concrete class, so every call with one owner shares a
        // single UserDecorViewModel.
        return ViewModelProvider(owner, ProfileViewModelFactory()).get(UserDecorViewModel::class.java)
    }

    fun getUserRegionConfigViewModel(owner: ViewModelStoreOwner): IUserRegionConfigViewModel {
        // Same sharing rule: one UserRegionConfigViewModel per owner.
        return ViewModelProvider(owner, ProfileViewModelFactory()).get(UserRegionConfigViewModel::class.java)
    }

    override fun getDisplayName(countryCode: String): String {
        return ProfileManager.getCountryName(countryCode)
    }

    override fun updateRegion(region: String) {
        return profileManager().updateRegion(region)
    }

    fun getRegion(): String {
        return profileManager().getSelfRegion()
    }

    /**
     * Returns this object, not the delegate from ProfileModule.createService(), so calls made
     * through service reach the overrides above.
     */
    override val service: IProfileService
        get() = this

    override fun updateProfileField(country: String, region: String, countryFlag: String) {
        return profileManager().updateLocation(country, region, countryFlag)
    }

    /**
     * Fields carry over by their JSON names. A null from fromJson is what makes callers drop or
     * fail a record.
     */
    private fun ProfileUserInfo.toModuleInfo(): UserInfo? = toJson().fromJson(UserInfo::class.java)

    /**
     * mapTo into a HashSet keeps each mapped attr once.
     */
    private fun Set<UserAttr>.toProfileAttrs() = mapTo(HashSet()) { enumValueOf<com.lanlatix.alrivio.profile.data.UserAttr>(it.name) }

    private fun ReportFrom.toProfileFrom() = enumValueOf<com.lanlatix.alrivio.profile.data.ReportFrom>(name)

    private fun ReportType.toProfileType() = enumValueOf<com.lanlatix.alrivio.profile.data.ReportType>(name)

}
