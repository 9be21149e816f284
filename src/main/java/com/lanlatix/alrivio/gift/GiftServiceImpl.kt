/*
 * Implements the gift service: the gift page comes from a lazily created HTTP service, while gift
 * lookups, reset, release and auto-refresh go through giftManager. View models are taken from the
 * caller's ViewModelStore. Members not overridden here are delegated to the object that
 * GiftFeature.createService() returns, and that object is made once, when this class is
 * constructed.
 */
package com.lanlatix.alrivio.gift

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.locale.country.Region
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.alrivio.gift.manager.giftManager
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.alrivio.module.gift.GiftModule as GiftFeature
import com.lanlatix.alrivio.module.gift.IGiftService
import com.lanlatix.alrivio.module.gift.data.GiftInfo as ModuleGiftInfo
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel2 as IGiftViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import app.gift.GetUserGiftWallRes as GiftListResponse
import http.GiftHttpService
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse

/**
 * Gift service entry point behind the gift module; most calls delegate to giftManager, only the
 * gift page goes straight to HTTP. Members it does not implement answer as the module's fallback.
 */
class GiftServiceImpl : IGiftService by GiftFeature.createService() {
    /**
     * Created from the app's network service on first use, and reused on later calls.
     */
    val giftHttpService: GiftHttpService by lazy {
        App.instance.networkService.createService(GiftHttpService::class.java)
    }
    override suspend fun fetchGiftStatus(uid: Long): Resource<ApiResponse<GiftListResponse>> {
        return giftHttpService.fetchGiftPage(uid)
    }

    suspend fun getGiftInfo(giftId: Long): Resource<GiftInfo?> {
        return giftManager.getGift(giftId)
    }

    /**
     * Scoped to the given owner's ViewModelStore, so one owner always gets back the same
     * GiftViewModel, made once with GiftViewModelFactory and returned as the module's view-model
     * type.
     */
    override fun getGiftViewModel(owner: ViewModelStoreOwner): IGiftViewModel {
        return ViewModelProvider(owner, GiftViewModelFactory()).get(GiftViewModel::class.java)
    }

    override fun reset() {
        giftManager.clear()
    }

    /**
     * False when the current user info or its region is null; otherwise true only for the IN or TR
     * region value. For example, a user whose region equals Region.TR.region gives true.
     */
    fun isSpecialRegion(): Boolean {
        val cur = ProfileManager.getMyUserInfo()
        val region = cur?.region ?: return false
        return region == Region.IN.region || region == Region.TR.region
    }

    suspend fun getGiftInfoList(giftIds: Set<Long>): Resource<List<GiftInfo>?> {
        return giftManager.getGifts(giftIds)
    }

    /**
     * The manager's gifts, given in the module's GiftInfo, which has the same JSON fields.
     */
    override suspend fun fetchGiftInfosByIds(ids: Set<Long>): Resource<List<ModuleGiftInfo>> =
        when (val result = getGiftInfoList(ids)) {
            is Resource.Success -> Resource.Success(result.data.orEmpty().map {
                // Each item is converted between the two GiftInfo classes by a round trip through
                // Gson JSON, so a field that the module class lacks is dropped. A null data list
                // becomes an empty list, and a Failure passes through unchanged.
                getGson().fromJson(getGson().toJson(it), ModuleGiftInfo::class.java)
            })
            is Resource.Failure -> result
        }

    fun releaseGifts() {
        giftManager.releaseGifts()
    }

    /**
     * Enabling or disabling turns giftManager's automatic gift refresh on or off.
     */
    override fun setEnabled(enabled: Boolean) {
        giftManager.setGiftAutoRefresh(enabled)
    }

    /**
     * The same instance, as the module's service.
     */
    override val service: IGiftService
        get() = this
}
