package com.lanlatix.alrivio.gift.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.gift.NewerSendFirstGiftNotify as FirstGiftNotify
import app.gift.SendBackpackItemNotify as GiftExtra
import app.gift.SendGiftNotify
import app.gift.SendGiftParam as ComboGift
import com.lanlatix.alrivio.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.data.GiftPageType
import com.lanlatix.alrivio.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.frame.mvvm.livedata.EventLiveData
import app.settings.Result2 as Resource

/**
 * The gift panel's view model as other screens see it: the send state, the selection and the
 * room's gift notifies.
 */
interface GiftViewModel2 {
    fun isSending(): Boolean
    fun setSending(value: Boolean)

    fun getGiftParamLive(): EventLiveData<ComboGift>
    fun getLuckyGiftUidLive(): LiveData<Long?>
    fun getGiftSendResultLive(): EventLiveData<GiftSendState>
    fun getUserIdLive(): EventLiveData<Long>
    fun getFirstSendNotifyLive(): LiveData<FirstGiftNotify?>
    fun getCustomGiftConfigLive(): LiveData<CustomGiftConfig>
    fun getPageTypeLive(): EventLiveData<GiftPageType>
    fun getGiftNotifyLive(): LiveData<SendGiftNotify?>
    fun getSelectedUidsLive(): EventLiveData<Set<Long>>
    fun getLuckyRewardLive(): LiveData<LuckyGiftLotteryNotify?>
    fun getSendGiftResultLive(): EventLiveData<Resource<ComboGift>>
    fun getSelectedGiftLive(): EventLiveData<GiftInfo>
    fun getDialogVisibleLive(): EventLiveData<Boolean>
    fun getPositionGiftLive(): EventLiveData<Pair<Int, GiftInfo>>
    fun getBackpackItemNotifyLive(): LiveData<GiftExtra>

    fun sendGiftDialog(toUidSet: Set<Long>, info: GiftInfo?, count: Int, fromScene: Int)
    fun sendGift(param: ComboGift)
    fun getGiftInfoEffectPath(giftInfo: GiftInfo): LiveData<Resource<String>>
    fun setDialogVisible(visible: Boolean)
    fun postPositionGift(position: Int, giftInfo: GiftInfo)
    fun selectUsers(uidSet: Set<Long>)
    fun release()

    /**
     * A gift flying to the seats reached seat [position]: the seat plays it.
     */
    fun handleGiftSent(position: Int, giftInfo: GiftInfo) = postPositionGift(position, giftInfo)

    /**
     * Whether the user was already told that gift effects are off, so the panel tells it once.
     */
    fun shouldSkipGiftEffect(): Boolean
    fun setGiftEffectClosed(closed: Boolean)

    /**
     * The time left of the limit-time gift offer in ms, each time its count-down passes a minute.
     */
    fun getLimitTimeGiftRemainTime(): LiveData<Long>

    /**
     * The coins of each gift sent (price × count × receivers): pages that count gifts as points show it.
     */
    fun getSendGiftValue(): LiveData<Long> = getSendGiftResultLive().map { result ->
        (result as? Resource.Success)?.data?.let { (it.gift?.price ?: 0).toLong() * it.count * it.toUidSet.size } ?: 0L
    }
}
