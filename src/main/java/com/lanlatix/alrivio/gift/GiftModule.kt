package com.lanlatix.alrivio.gift

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.manager.giftManager
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel2
import app.settings.Result2 as Resource

/**
 * The gift panel's entry for the room and other screens: its view model and gift lookups.
 */
object GiftModule {

    /**
     * The owner's gift view model; the same owner always gets the same one.
     */
    fun getGiftViewModel(owner: ViewModelStoreOwner): GiftViewModel2 {
        return ViewModelProvider(owner).get(GiftViewModel::class.java)
    }

    /**
     * The gift from the cache, or else from the server.
     */
    suspend fun getGiftInfo(giftId: Long): Resource<GiftInfo> = giftManager.getGift(giftId)

    suspend fun getGiftInfos(giftIds: Set<Long>): Resource<List<GiftInfo>> = giftManager.getGifts(giftIds)

    /**
     * Gifts cannot be sent to oneself: a send leaves the sender out, and alone is refused.
     */
    fun isSelfGiftEnable(): Boolean = false

    /**
     * Whether a room has been entered since the app started.
     */
    private var roomEntered = false

    fun setRoomEntered(entered: Boolean) {
        roomEntered = entered
    }

    /**
     * Whether a one-to-one call has been entered since the app started.
     */
    private var inCall = false

    fun setInCall(inCall: Boolean) {
        this.inCall = inCall
    }

    /**
     * Loads the gift list in the background, so the room's gift panel opens with it.
     */
    fun preloadGiftData() {
        giftManager.getGifts(false, null)
    }
}
