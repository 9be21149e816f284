/*
 * Exposes the gift feature through one object that both implements IGiftService and forwards each
 * call to the service held by BaseDynamicModule. createService builds a fallback implementation
 * whose calls do nothing, return null or false, or fail with AABModuleNotInitError, so every
 * member has a defined answer without the real feature behind it. Only the two methods that call
 * install() first make sure installation has been requested before service is read.
 */
package com.lanlatix.alrivio.module.gift

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import app.settings.Result2 as Result
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel2
import app.gift.GetUserGiftWallRes
import app.gift.ServerSendGiftNotify
import app.notify.RoomLimitTimeGiftData
import app.socket.Response

/**
 * Most calls go straight to service, which may be the empty service until the feature is
 * installed. Only fetchGiftStatus and getGiftViewModel call install() first.
 */
object GiftModule : BaseDynamicModule<IGiftService>(IGiftService::class), IGiftService {
    /**
     * Name this module reports to BaseDynamicModule for the gift feature.
     */
    override val featureName: String
        get() = "gift"

    override fun setEnabled(enabled: Boolean) = service.setEnabled(enabled)

    override suspend fun fetchGiftInfoById(giftId: Long) = service.fetchGiftInfoById(giftId)

    /**
     * service is read only after install() returns, so this call is not served by whatever service
     * was before installation was requested.
     */
    override suspend fun fetchGiftStatus(uid: Long): Result<Response<GetUserGiftWallRes>> {
        install()
        return service.fetchGiftStatus(uid)
    }

    override fun updateGiftItems(uid: Long, items: List<RoomLimitTimeGiftData>?) = service.updateGiftItems(uid, items)

    override fun reset() = service.reset()

    /**
     * Same install-then-forward order as fetchGiftStatus; the result can still be null, because
     * the fallback service returns null here.
     */
    override fun getGiftViewModel(owner: ViewModelStoreOwner): GiftViewModel2? {
        install()
        return service.getGiftViewModel(owner)
    }

    override fun isGiftEffectPlaying(): Boolean = service.isGiftEffectPlaying()

    override fun preload() = service.preload()

    override fun onSendGiftNotify(sendGiftNotify: ServerSendGiftNotify, fromPush: Boolean) =
        service.onSendGiftNotify(sendGiftNotify, fromPush)

    override suspend fun fetchGiftInfosByIds(ids: Set<Long>) = service.fetchGiftInfosByIds(ids)

    /**
     * Every member of the returned object answers without doing any work, so callers that arrive
     * before the feature is ready get no crash.
     */
    override fun createService(): IGiftService {
        return object : IGiftService {
            override fun setEnabled(enabled: Boolean) = Unit

            /**
             * The suspend fetches report the missing feature as a Result.Failure value rather than
             * throwing, so callers handle it through their normal failure path.
             */
            override suspend fun fetchGiftInfoById(giftId: Long): Result<GiftInfo> =
                Result.Failure(AABModuleNotInitError())

            override suspend fun fetchGiftStatus(uid: Long): Result<Response<GetUserGiftWallRes>> =
                Result.Failure(AABModuleNotInitError())

            override fun updateGiftItems(uid: Long, items: List<RoomLimitTimeGiftData>?) = Unit
            override fun reset() = Unit
            /**
             * The fallback offers no nested provider of its own.
             */
            override val service: IGiftService?
                get() = null
            override fun getGiftViewModel(owner: ViewModelStoreOwner): GiftViewModel2? = null
            override suspend fun fetchGiftInfosByIds(ids: Set<Long>): Result<List<GiftInfo>> =
                Result.Failure(AABModuleNotInitError())

            /**
             * Reporting false means callers treat no gift effect as playing.
             */
            override fun isGiftEffectPlaying(): Boolean = false

            override fun preload() = Unit

            override fun onSendGiftNotify(sendGiftNotify: ServerSendGiftNotify, fromPush: Boolean) = Unit
        }
    }
}
