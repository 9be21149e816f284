package com.lanlatix.alrivio.gift

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel2 as IGiftViewModel
import app.gift.GetUserGiftWallRes as GiftListResponse
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse

/**
 * The gift feature as the rest of the app uses it: a user's gift page, gift lookups, the panel's
 * view model and the gift cache.
 */
interface GiftService {
    suspend fun loadGiftPage(uid: Long): Resource<ApiResponse<GiftListResponse?>>

    suspend fun getGiftInfo(giftId: Long): Resource<GiftInfo?>

    fun getGiftViewModel(owner: ViewModelStoreOwner): IGiftViewModel

    fun clearGiftCache()

    fun isSpecialRegion(): Boolean

    suspend fun getGiftInfoList(giftIds: Set<Long>): Resource<List<GiftInfo>?>

    fun releaseGifts()

    fun setGiftAutoRefresh(autoRefresh: Boolean)

    fun asGiftService(): GiftService
}
