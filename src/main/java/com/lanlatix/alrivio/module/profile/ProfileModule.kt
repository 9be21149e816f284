/*
 * ProfileModule is a singleton that exposes profile operations (user lookups, decorations,
 * reporting, view-model access, follow, tags and signature) through IProfileService. It forwards
 * each call unchanged to the inherited `service`. createService supplies an object that implements
 * every member with inert results, and the base module can hand that object out as `service`.
 * Control runs from the caller into a ProfileModule method, on to `service`, and the result comes
 * back untouched. No state is kept here, so any caching or listener bookkeeping lives in whichever
 * implementation `service` yields.
 */
package com.lanlatix.alrivio.module.profile

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.profile.viewmodel.UserDecorViewModel2
import com.lanlatix.alrivio.profile.viewmodel.ProfileExtraViewModel
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.module.profile.data.ReportType
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.DecorData
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.data.UserInfo as ProfileItem
import app.profile.DecorUpdateListener
import profile.DecorService
import profile.ProfileSource
import profile.ProfileTextProvider
import profile.UserInfoService
import app.settings.Result2
import app.typed.TypedItem

/**
 * The object is itself an IProfileService, so callers can use ProfileModule directly and every
 * call goes through service to the current implementation.
 */
object ProfileModule : BaseDynamicModule<IProfileService>(IProfileService::class), IProfileService {
    // Stand-in used while the profile feature module is not loaded: calls fail with
    // AABModuleNotInitError or return empty values.
    override fun createService(): IProfileService {
        // An anonymous object must override every abstract member, so adding a member to
        // IProfileService requires a matching override here as well as a forwarding method further
        // down.
        return object : IProfileService {
            override fun updateProfileField(country: String, region: String, countryFlag: String) {}

            override fun getProfileViewModel(owner: ViewModelStoreOwner): DecorService? = null

            override fun cacheUserInfo(userInfo: UserInfo) {}

            override fun showFloatView(data: TypedItem): BaseFloatView? = null

            /**
             * These suspend functions return the Failure value directly without suspending, so a
             * caller branching on Result2 takes its failure path at once.
             */
            override suspend fun getDecorItem(uid: Long, decorType: DecorType): Result2<DecorData> =
                Result2.Failure(AABModuleNotInitError())

            override fun setTabIndex(tabIndex: Int) {}

            /**
             * An empty name and the empty country code below let string-handling callers carry on
             * without a null check.
             */
            override fun getDisplayName(countryCode: String): String = ""

            override suspend fun getUserInfo(
                uid: Long,
                refreshCache: Boolean,
                attrs: Set<UserAttr>?,
                getProfileScene: GetProfileScene
            ): Result2<UserInfo> = Result2.Failure(AABModuleNotInitError())

            override fun getCountryCode(): String = ""

            /**
             * Both uid getters return 0L here, so a caller comparing a real uid against the
             * current or login uid gets no match.
             */
            override fun getCurrentUid(): Long = 0L

            override fun showReportUserDialog(toUid: Long, reportFrom: ReportFrom, reportType: ReportType) {}

            override fun updateRegion(region: String) {}

            override fun getDecorViewModel(owner: ViewModelStoreOwner): ProfileSource? = null

            override fun getUserDecorViewModel(owner: ViewModelStoreOwner): UserDecorViewModel2? = null

            override fun getUserTagsViewModel(owner: ViewModelStoreOwner): ProfileExtraViewModel? = null

            override suspend fun getUsersInfoByUid(
                uids: Set<Long>,
                refreshCache: Boolean,
                attrs: Set<UserAttr>?
            ): Result2<Map<Long, UserInfo>> = Result2.Failure(AABModuleNotInitError())

            /**
             * ProfileItem is an import alias of UserInfo, so this list holds the same type as the
             * other user lookups.
             */
            override suspend fun getUserFriends(uid: Long): Result2<List<ProfileItem>> =
                Result2.Failure(AABModuleNotInitError())

            override suspend fun getDecorByCode(decorType: DecorType, code: String): Result2<DecorData> =
                Result2.Failure(AABModuleNotInitError())

            /**
             * Reading `service` on this object yields null, so nothing can reach a further
             * delegate through it.
             */
            override val service: IProfileService?
                get() = null

            override fun updateUserFlag(uid: Long, enabled: Boolean) {}

            override fun setUserTags(uid: Long, configMap: Map<Int, String>) {}

            override fun setFollow(userId: Long, isFollow: Boolean) {}

            override fun setSignature(signature: String) {}

            /**
             * A null limit is passed through as given.
             */
            override suspend fun getUsersInfoBySids(
                sids: List<String>,
                attrs: Set<UserAttr>?,
                limit: Int?
            ): Result2<List<UserInfo>> = Result2.Failure(AABModuleNotInitError())

            override suspend fun getDecor(
                uid: Long,
                decorTypes: Set<DecorType>,
                refreshCache: Boolean
            ): Result2<Map<DecorType, DecorData>> = Result2.Failure(AABModuleNotInitError())

            override fun addProfileListener(listener: DecorUpdateListener) {}

            override fun showReportPanel(
                lifecycleOwner: LifecycleOwner,
                entranceView: View,
                toUid: Long,
                reportType: ReportType,
                reportFrom: ReportFrom
            ) {}

            override suspend fun getRelationIds(uids: Set<Long>): Result2<Map<Long, Long>> =
                Result2.Failure(AABModuleNotInitError())

            override fun getCachedUserInfo(uid: Long): UserInfo? = null

            /**
             * This returns a plain empty map rather than a Result2 failure, so a lookup for any
             * uid gives null and the caller cannot tell "not loaded" from "no status".
             */
            override suspend fun getOnlineStatus(uids: Set<Long>): Map<Long, Boolean> = emptyMap()

            override fun getLoginUid(): Long = 0L

            override fun getProfileVisitorViewModel(owner: ViewModelStoreOwner): UserInfoService? = null

            override suspend fun getDecorByUids(
                uids: Set<Long>,
                decorType: DecorType,
                refreshCache: Boolean
            ): Result2<Map<Long, DecorData>> = Result2.Failure(AABModuleNotInitError())

            override fun getProfileBlackViewModel(owner: ViewModelStoreOwner): ProfileTextProvider? = null

            /**
             * Add and remove are both no-ops here, so a listener registered while this object
             * serves calls is never kept or notified.
             */
            override fun removeProfileListener(listener: DecorUpdateListener) {}

            override fun getCurrentUserInfo(): UserInfo? = null

            override fun getProfileFriendViewModel(owner: ViewModelStoreOwner): UserInfoService? = null
        }
    }

    /**
     * Overrides a base-class member with the fixed key "profile".
     */
    override val featureName: String
        get() = "profile"

    /**
     * `return` of a Unit call simply yields Unit, so this behaves like the plain forwarding
     * methods below.
     */
    override fun cacheUserInfo(userInfo: UserInfo) {
        return service.cacheUserInfo(userInfo)
    }

    override fun getDisplayName(countryCode: String): String {
        return service.getDisplayName(countryCode)
    }

    override fun getCountryCode(): String {
        return service.getCountryCode()
    }

    /**
     * Calls on `service` use no safe-call operator, so the inherited `service` has a non-null type
     * here, unlike the nullable `service` that IProfileService declares.
     */
    override fun getCurrentUid(): Long {
        return service.getCurrentUid()
    }

    override fun getLoginUid(): Long {
        return service.getLoginUid()
    }

    override fun getCachedUserInfo(uid: Long): UserInfo? {
        return service.getCachedUserInfo(uid)
    }

    override fun getCurrentUserInfo(): UserInfo? {
        return service.getCurrentUserInfo()
    }

    override fun updateProfileField(country: String, region: String, countryFlag: String) {
        service.updateProfileField(country, region, countryFlag)
    }

    override fun updateRegion(region: String) {
        service.updateRegion(region)
    }

    override fun updateUserFlag(uid: Long, enabled: Boolean) {
        service.updateUserFlag(uid, enabled)
    }

    /**
     * The suspension passes straight through, so cancellation and dispatch follow the caller's
     * coroutine and the service implementation, with none added here.
     */
    override suspend fun getOnlineStatus(uids: Set<Long>): Map<Long, Boolean> {
        return service.getOnlineStatus(uids)
    }

    /**
     * Arguments go on in the same order, and a null attrs set reaches the implementation
     * unchanged, so what null means is decided there.
     */
    override suspend fun getUserInfo(
        uid: Long,
        refreshCache: Boolean,
        attrs: Set<UserAttr>?,
        getProfileScene: GetProfileScene
    ): Result2<UserInfo> {
        return service.getUserInfo(uid, refreshCache, attrs, getProfileScene)
    }

    /**
     * Keys of the returned map are uids. With the fallback this is a Failure, not an empty map,
     * which differs from getOnlineStatus.
     */
    override suspend fun getUsersInfoByUid(
        uids: Set<Long>,
        refreshCache: Boolean,
        attrs: Set<UserAttr>?
    ): Result2<Map<Long, UserInfo>> {
        return service.getUsersInfoByUid(uids, refreshCache, attrs)
    }

    /**
     * Resolves to List<UserInfo> through the ProfileItem alias.
     */
    override suspend fun getUserFriends(uid: Long): Result2<List<ProfileItem>> {
        return service.getUserFriends(uid)
    }

    override suspend fun getUsersInfoBySids(
        sids: List<String>,
        attrs: Set<UserAttr>?,
        limit: Int?
    ): Result2<List<UserInfo>> {
        return service.getUsersInfoBySids(sids, attrs, limit)
    }

    /**
     * Returns a uid-to-id map inside Result2, passed back exactly as the implementation produced
     * it.
     */
    override suspend fun getRelationIds(uids: Set<Long>): Result2<Map<Long, Long>> {
        return service.getRelationIds(uids)
    }

    /**
     * Argument order here is reportFrom then reportType. showReportPanel below takes reportType
     * before reportFrom, so swapping the two enum arguments by position is a compile error only
     * because their types differ.
     */
    override fun showReportUserDialog(
        toUid: Long,
        reportFrom: ReportFrom,
        reportType: ReportType
    ) {
        service.showReportUserDialog(toUid, reportFrom, reportType)
    }

    override fun showReportPanel(
        lifecycleOwner: LifecycleOwner,
        entranceView: View,
        toUid: Long,
        reportType: ReportType,
        reportFrom: ReportFrom
    ) {
        service.showReportPanel(lifecycleOwner, entranceView, toUid, reportType, reportFrom)
    }

    /**
     * Each view-model getter returns whatever the implementation resolves for the given owner, and
     * null under the fallback, so callers must null-check before observing.
     */
    override fun getProfileViewModel(owner: ViewModelStoreOwner): DecorService? {
        return service.getProfileViewModel(owner)
    }

    override fun getDecorViewModel(owner: ViewModelStoreOwner): ProfileSource? {
        return service.getDecorViewModel(owner)
    }

    override fun getUserDecorViewModel(owner: ViewModelStoreOwner): UserDecorViewModel2? {
        return service.getUserDecorViewModel(owner)
    }

    override fun getUserTagsViewModel(owner: ViewModelStoreOwner): ProfileExtraViewModel? {
        return service.getUserTagsViewModel(owner)
    }

    override fun getProfileVisitorViewModel(owner: ViewModelStoreOwner): UserInfoService? {
        return service.getProfileVisitorViewModel(owner)
    }

    override fun getProfileBlackViewModel(owner: ViewModelStoreOwner): ProfileTextProvider? {
        return service.getProfileBlackViewModel(owner)
    }

    override fun getProfileFriendViewModel(owner: ViewModelStoreOwner): UserInfoService? {
        return service.getProfileFriendViewModel(owner)
    }

    /**
     * configMap is forwarded as is; keying and validation of its Int entries happen in the
     * implementation.
     */
    override fun setUserTags(uid: Long, configMap: Map<Int, String>) {
        service.setUserTags(uid, configMap)
    }

    override fun setFollow(userId: Long, isFollow: Boolean) {
        service.setFollow(userId, isFollow)
    }

    override fun setSignature(signature: String) {
        service.setSignature(signature)
    }

    /**
     * A null return means no float view was produced, which is always the case under the fallback.
     */
    override fun showFloatView(data: TypedItem): BaseFloatView? {
        return service.showFloatView(data)
    }

    /**
     * Registration goes to the current `service`, so a listener lands on whichever implementation
     * is active at the moment of the call.
     */
    override fun addProfileListener(listener: DecorUpdateListener) {
        service.addProfileListener(listener)
    }

    override fun removeProfileListener(listener: DecorUpdateListener) {
        service.removeProfileListener(listener)
    }

    /**
     * One uid with several decor types yields a map keyed by DecorType, whereas getDecorByUids
     * below takes many uids for a single type and keys by uid.
     */
    override suspend fun getDecor(uid: Long, decorTypes: Set<DecorType>, refreshCache: Boolean): Result2<Map<DecorType, DecorData>> {
        return service.getDecor(uid, decorTypes, refreshCache)
    }

    override suspend fun getDecorByUids(uids: Set<Long>, decorType: DecorType, refreshCache: Boolean): Result2<Map<Long, DecorData>> {
        return service.getDecorByUids(uids, decorType, refreshCache)
    }

    /**
     * Single-type lookup for one uid. getDecorByCode instead looks up by type plus a code string,
     * with no uid.
     */
    override suspend fun getDecorItem(uid: Long, decorType: DecorType): Result2<DecorData> {
        return service.getDecorItem(uid, decorType)
    }

    override suspend fun getDecorByCode(decorType: DecorType, code: String): Result2<DecorData> {
        return service.getDecorByCode(decorType, code)
    }

    /**
     * The tab index is forwarded without range checks. Under the fallback it is discarded.
     */
    override fun setTabIndex(tabIndex: Int) {
        service.setTabIndex(tabIndex)
    }
}
