/*
 * Declares the gift catalogue and sending operations in two styles: plain calls such as the
 * listener-based getGifts report through listeners registered with addListener, while suspend
 * calls return a Result2 straight to their caller. A caller hears the plain loads only through
 * listeners it has added.
 */
package com.lanlatix.alrivio.gift.manager

import app.gift.LuckyGiftRewardRecord as GiftRecordItem
import app.gift.SendGiftParam as ComboGift
import app.socket.Response as ApiResponse
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.data.GiftPageType
import com.lanlatix.alrivio.module.gift.data.VideoSize
import com.lanlatix.frame.download.task.TaskPriority
import giftproto.GiftSendResult
import listener.GiftListener
import app.settings.Result2 as Resource2

/**
 * The gift catalogue, its effects and the sends, with listeners told of the room's gift notifies.
 */
interface GiftManager2 {
    fun clear()
    fun addListener(listener: GiftListener)
    fun removeListener(listener: GiftListener)
    fun downloadEffectIfNeeded(gift: GiftInfo)
    /**
     * Unlike downloadEffectIfNeeded, this suspends, lets the caller choose the task priority and
     * returns the outcome.
     */
    suspend fun downloadGiftEffect(gift: GiftInfo, priority: TaskPriority): Resource2<String>

    /**
     * Loads the gifts (the local copy first unless [ignoreLocalCache]) and tells the listeners.
     */
    fun getGifts(ignoreLocalCache: Boolean, scene: GiftPageType?)
    fun getCustomGiftConfig()
    /**
     * This suspend overload returns the gifts to the caller rather than telling listeners; taking
     * a set means each id is asked for once.
     */
    suspend fun getGifts(idSet: Set<Long>): Resource2<List<GiftInfo>>
    suspend fun getGift(giftId: Long): Resource2<GiftInfo>

    /**
     * Returns the socket response carrying a GiftSendResult, where sendGiftDialog's response
     * carries Any.
     */
    suspend fun sendGift(comboGift: ComboGift): Resource2<ApiResponse<GiftSendResult>>
    suspend fun sendGiftDialog(userIds: MutableSet<Long>, gift: GiftInfo?, count: Int, scene: Int): Resource2<ApiResponse<Any>>
    suspend fun sendBackpackItemGift(count: Int, dataId: String, itemType: String, openId: Long?): Resource2<ApiResponse<Any>>
    suspend fun unlockGift(giftId: Long, roomId: Long): Resource2<ApiResponse<Any>>
    suspend fun queryLotteryResult(lotteryId: Long): Resource2<ApiResponse<Any>>
    suspend fun getLuckyGiftRewardRecord(): Resource2<List<GiftRecordItem>>
    suspend fun createCustomGift(animType: Int, coverUrl: String?, effectUrl: String?, resourceId: Long?): Resource2<ApiResponse<Any>>
    suspend fun buyCustomGiftNum(resourceId: Long): Resource2<ApiResponse<Any>>
    suspend fun renewCustomGift(time: Long, resourceId: Long): Resource2<ApiResponse<Any>>
    suspend fun getVideoSize(webpPath: String, svgaWidth: Int, svgaHeight: Int): VideoSize
}
