/*
 * Declares the gift operations that GiftModule both implements and forwards. Fetches are suspend
 * functions returning Result, so failure arrives as a value, while the other calls are
 * fire-and-forget actions or simple queries.
 */
package com.lanlatix.alrivio.module.gift

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import app.settings.Result2 as Result
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel2
import app.gift.GetUserGiftWallRes
import app.gift.ServerSendGiftNotify
import app.notify.RoomLimitTimeGiftData
import app.socket.Response

/**
 * Every member must have a harmless answer in GiftModule.createService, because callers can reach
 * it before the feature is installed.
 */
interface IGiftService : ServiceProvider<IGiftService> {

    fun setEnabled(enabled: Boolean)

    suspend fun fetchGiftInfoById(giftId: Long): Result<GiftInfo>

    suspend fun fetchGiftStatus(uid: Long): Result<Response<GetUserGiftWallRes>>

    fun updateGiftItems(uid: Long, items: List<RoomLimitTimeGiftData>?)

    fun reset()

    /**
     * Nullable, so callers must cope with no view model; the fallback in GiftModule always returns
     * null.
     */
    fun getGiftViewModel(owner: ViewModelStoreOwner): GiftViewModel2?

    fun isGiftEffectPlaying(): Boolean

    fun preload()

    /**
     * fromPush tells the implementation how the notify arrived.
     */
    fun onSendGiftNotify(sendGiftNotify: ServerSendGiftNotify, fromPush: Boolean)

    suspend fun fetchGiftInfosByIds(ids: Set<Long>): Result<List<GiftInfo>>
}
