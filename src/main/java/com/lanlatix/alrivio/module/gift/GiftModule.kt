package com.lanlatix.alrivio.module.gift

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import app.settings.Result2 as Result
import gift.GiftPanelApi
import app.gift.GetUserGiftWallRes
import app.gift.ServerSendGiftNotify
import app.notify.RoomLimitTimeGiftData
import app.socket.Response

/**
 * Most calls go straight to getService(), which may be the empty service until the feature is
 * installed. Only fetchGiftStatus and getGiftViewModel call install() first.
 */
object GiftModule : BaseDynamicModule<IGiftService>(IGiftService::class), IGiftService {
    override fun getFeatureName() = "gift"

    override fun setEnabled(enabled: Boolean) = getService().setEnabled(enabled)

    override suspend fun fetchGiftInfoById(giftId: Long) = getService().fetchGiftInfoById(giftId)

    override suspend fun fetchGiftStatus(uid: Long): Result<Response<GetUserGiftWallRes>> {
        // Installing before the call lets this fetch reach the real service rather than the empty
        // one's failure.
        install()
        return getService().fetchGiftStatus(uid)
    }

    override fun updateGiftItems(uid: Long, items: List<RoomLimitTimeGiftData>?) = getService().updateGiftItems(uid, items)

    override fun reset() = getService().reset()

    override fun getGiftViewModel(owner: ViewModelStoreOwner): GiftPanelApi? {
        install()
        return getService().getGiftViewModel(owner)
    }

    override fun isGiftEffectPlaying(): Boolean = getService().isGiftEffectPlaying()

    override fun preload() = getService().preload()

    override fun onSendGiftNotify(sendGiftNotify: ServerSendGiftNotify, fromPush: Boolean) =
        getService().onSendGiftNotify(sendGiftNotify, fromPush)

    override suspend fun fetchGiftInfosByIds(ids: Set<Long>) = getService().fetchGiftInfosByIds(ids)

    override fun emptyService(): IGiftService {
        return object : IGiftService {
            override fun setEnabled(enabled: Boolean) = Unit

            override suspend fun fetchGiftInfoById(giftId: Long): Result<GiftInfo> =
                Result.Failure(AABModuleNotInitError())

            override suspend fun fetchGiftStatus(uid: Long): Result<Response<GetUserGiftWallRes>> =
                Result.Failure(AABModuleNotInitError())

            override fun updateGiftItems(uid: Long, items: List<RoomLimitTimeGiftData>?) = Unit
            override fun reset() = Unit
            /**
             * Returning null tells callers that no real provider stands behind this object.
             */
            override fun getService(): IGiftService? = null
            override fun getGiftViewModel(owner: ViewModelStoreOwner): GiftPanelApi? = null
            override suspend fun fetchGiftInfosByIds(ids: Set<Long>): Result<List<GiftInfo>> =
                Result.Failure(AABModuleNotInitError())

            override fun isGiftEffectPlaying(): Boolean = false

            override fun preload() = Unit

            override fun onSendGiftNotify(sendGiftNotify: ServerSendGiftNotify, fromPush: Boolean) = Unit
        }
    }
}
