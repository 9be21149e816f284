package com.lanlatix.alrivio.profile

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.report.ReportUserComp
import androidx.lifecycle.ViewModelStoreOwner
import app.settings.Result2
import com.lanlatix.alrivio.profile.data.ConfigInfo
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.profile.decorate.data.AcceptFollowingMsgDecor
import com.lanlatix.alrivio.profile.decorate.data.AcceptFriendMsgDecor
import com.lanlatix.alrivio.profile.decorate.data.AcceptGreetingMsgDecor
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.decorate.data.DecorUpdateRequest
import uf.ProfileHttpService
import com.lanlatix.alrivio.profile.decorate.data.DecorItem2
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.data.FishingGameDecor
import com.lanlatix.alrivio.profile.decorate.data.BuyNewUserDecor
import com.lanlatix.alrivio.profile.decorate.data.GreedyProDecor
import com.lanlatix.alrivio.profile.decorate.data.JackpotEntryDecor
import com.lanlatix.alrivio.profile.decorate.data.LuckyFruitEntryDecor
import com.lanlatix.alrivio.profile.decorate.data.NewGreedyDecor
import com.lanlatix.alrivio.profile.decorate.data.OneVsOnePkDecor
import com.lanlatix.alrivio.profile.decorate.data.PublicScreenDecor
import com.lanlatix.alrivio.profile.decorate.data.RussianRouletteDecor
import com.lanlatix.alrivio.profile.decorate.data.TeenPattiDecor
import com.lanlatix.alrivio.profile.decorate.data.CarEffectDecor
import com.lanlatix.alrivio.profile.decorate.data.ChatAiDecor
import com.lanlatix.alrivio.profile.decorate.data.GiftEffectDecor
import com.lanlatix.alrivio.profile.decorate.data.RedPacketDialogDecor
import com.lanlatix.alrivio.profile.decorate.manager.getUserDecorManager
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.profile.manager.profileManager
import label.GoodInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.viewmodel.ProfileExtraViewModel
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserDecorViewModel2
import com.lanlatix.alrivio.profile.viewmodel.UserRegionConfigViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserRegionConfigViewModel2
import java.util.Locale
import com.lanlatix.alrivio.module.wallet.WalletModule
import viewmodels.CountryViewModel
import listener.ListenerSet
import wf.DecorChangeListener

/**
 * Entry point of the profile area for other parts of the app; the self user's info is the one
 * kept by the profile manager.
 */
object ProfileManager {

    /**
     * Makes [view] open the report and blacklist actions for [uid] while [owner] lives.
     */
    fun bindReportMenu(owner: LifecycleOwner, view: View, uid: Long, reportType: ReportType, reportFrom: ReportFrom) {
        ReportUserComp(owner, view, uid, reportType, reportFrom).attach()
    }

    fun obtainProfileViewModel(owner: ViewModelStoreOwner): ProfileViewModel? {
        return ViewModelProvider(owner)[ProfileViewModel::class.java]
    }

    /**
     * Users' decors for [owner]'s screen; null while the profile feature supplies none.
     */
    fun getUserDecorViewModel(owner: ViewModelStoreOwner): UserDecorViewModel2? {
        return ProfileModule.getUserDecorViewModel(owner)
    }

    /**
     * Users' tags for [owner]'s screen; null while the profile feature supplies none.
     */
    fun getProfileExtraViewModel(owner: ViewModelStoreOwner): ProfileExtraViewModel? {
        return ProfileModule.getUserTagsViewModel(owner)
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

    /** The logged-in user, as the screens that act for it read it. */
    object CurrentUserHolder {
        val uid: Long get() = getMyUid()

        val userInfo: UserInfo? get() = getMyUserInfo()

        fun currentUid(): Long = getMyUid()
    }

    /**
     * Reloads the account's balances after a change from [scene] (a FromScene value).
     */
    fun refreshUserAsset(scene: Int) {
        WalletModule.refreshWallet()
    }

    /**
     * The pay channel country the user picked, shared by the screens of [owner].
     */
    fun getCountryViewModel(owner: ViewModelStoreOwner): CountryViewModel =
        ViewModelProvider(owner)[CountryViewModel::class.java]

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
     * The room each of [uids] is in; a user in none is missing or 0.
     */
    suspend fun getUserInRoom(uids: Set<Long>): Result2<Map<Long, Long>> {
        return profileManager().getUsersInRoomStatus(uids)
    }

    /**
     * The profile tags of [uid], from its user info.
     */
    suspend fun getUserTags(uid: Long): Result2<List<GoodInfo>> {
        return when (val result = getUserInfo(uid)) {
            is Result2.Success -> Result2.Success(result.data.tagIds.map { GoodInfo(it) })
            is Result2.Failure -> result
        }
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
     * Puts the configs (by config type) a room enter push carries into the cached user, so their
     * decors are read from the cache; nothing happens when the user is not cached.
     */
    fun cacheUserIconMap(uid: Long, configMap: Map<Int, String>) {
        val cached = profileManager().getUserInfoFromCache(uid) ?: return
        val configs = cached.configType2ConfigInfoMap.orEmpty() +
            configMap.map { (type, value) -> type.toString() to ConfigInfo(type, value, uid) }
        profileManager().updateUserInfo(cached.copy(configType2ConfigInfoMap = configs), null)
    }

    /**
     * Fetches [uid]'s profile again from the server, so the configs it carries are fresh. The
     * profile request has no parameter for [configTypes]; the server sends the user's configs with
     * the profile.
     */
    suspend fun fetchProfileAppendWithConfig(uid: Long, configTypes: List<Int>): Result2<UserInfo> {
        return profileManager().getUserInfoByUid(uid, false, null, GetProfileScene.UNDEFINED)
    }

    /**
     * [uid]'s decors of [types], read from the configs their profile carries (fetched again unless
     * [useCache]). A switch is on only when its config is 1; the fishing config is JSON with its
     * enabledFlag and gameData. Types the profile has no config for, or that are no switch, are
     * left out of the map.
     */
    suspend fun fetchDecorData(uid: Long, types: Set<DecorType>, useCache: Boolean): Result2<Map<DecorType, DecorItem>> {
        val result = getUserInfo(uid, useCache)
        if (result !is Result2.Success) return result as Result2.Failure
        val configs = result.data.configType2ConfigInfoMap.orEmpty()
        return Result2.Success(types.mapNotNull { type ->
            val config = configs[type.value.toString()]?.configValue ?: return@mapNotNull null
            val isOpen = StringUtils.toIntOrDefault(config) == 1
            when (type) {
                DecorType.PUBLIC_SCREEN -> PublicScreenDecor(isOpen)
                DecorType.LUCKY_FRUIT_ENTRY -> LuckyFruitEntryDecor(isOpen)
                DecorType.JACKPOT_ENTRY -> JackpotEntryDecor(isOpen)
                DecorType.TEEN_PATTI -> TeenPattiDecor(isOpen)
                DecorType.NEW_GREEDY -> NewGreedyDecor(isOpen)
                DecorType.GREEDY_PRO -> GreedyProDecor(isOpen)
                DecorType.RUSSIAN_ROULETTE -> RussianRouletteDecor(isOpen)
                DecorType.PK_1V1 -> OneVsOnePkDecor(isOpen)
                DecorType.CHAT_AI_ENTRY -> ChatAiDecor(isOpen)
                DecorType.GIFT_EFFECT -> GiftEffectDecor(isOpen)
                DecorType.CAR_EFFECT -> CarEffectDecor(isOpen)
                DecorType.RED_PACKET_DIALOG -> RedPacketDialogDecor(isOpen)
                DecorType.BUY_NEW_USER -> BuyNewUserDecor(isOpen)
                DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT -> DecorItem2(isOpen)
                DecorType.ACCEPT_GREETING_MSG -> AcceptGreetingMsgDecor(isOpen)
                DecorType.ACCEPT_FRIEND_MSG -> AcceptFriendMsgDecor(isOpen)
                DecorType.ACCEPT_FOLLOWING_USER_MSG -> AcceptFollowingMsgDecor(isOpen)
                DecorType.FISHING_GAME -> StringUtils.toJSONObject(config)?.let {
                    FishingGameDecor(StringUtils.toIntOrDefault(it.optString("enabledFlag")) == 1, it.optString("gameData", null))
                }
                else -> null
            }?.let { type to it }
        }.toMap().also { decors -> decorChangeListeners.dispatch { it.onDecorChanged(mapOf(uid to decors)) } })
    }

    /**
     * Sets the current user's own config of [type] to [configValue] on the server; once it is
     * kept, the users' decor manager holds the new decor and tells its listeners.
     */
    suspend fun setDecorate(type: DecorType, configValue: String) =
        App.instance.networkService.createService(ProfileHttpService::class.java)
            .updateUserConfig(DecorUpdateRequest(type.value, configValue))
            .also { if (it is Result2.Success) getUserDecorManager().handleUserConfigUpdate(getMyUid(), mapOf(type.value to configValue)) }

    /**
     * The one decor of [decorType] that [uid] has, read as [fetchDecorData] reads it; null when the
     * user has no config for it.
     */
    suspend fun getUserDecorItem(uid: Long, decorType: DecorType): Result2<DecorItem?> {
        return when (val result = fetchDecorData(uid, setOf(decorType), true)) {
            is Result2.Success -> Result2.Success(result.data[decorType])
            is Result2.Failure -> result
        }
    }

    private val decorChangeListeners = ListenerSet<DecorChangeListener>()

    /**
     * [listener] hears the decors each [fetchDecorData] reads.
     */
    fun addDecorChangeListener(listener: DecorChangeListener) {
        decorChangeListeners.add(listener)
    }

    fun removeDecorChangeListener(listener: DecorChangeListener) {
        decorChangeListeners.remove(listener)
    }
}
