package com.lanlatix.alrivio.pk.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveData
import com.lanlatix.alrivio.pk.data.CyriVanResult
import com.lanlatix.alrivio.pk.data.CyriVanType
import app.settings.Result2
import cyrivan.data.CyriVanInfo
import event.GamePKEvent

/**
 * The game PK between seats as the room reads it: the game that started, each seated user's
 * coins and the end of the PK.
 */
interface CyriVanViewModel2 {
    val cyriVanStateEvent: EventLiveData<CyriVanType>
    val userCoinsEvent: EventLiveData<Map<Long, Long>>
    val cyriVanResultEvent: EventLiveData<Any>

    fun getCoinsLiveData(uid: Long): LiveData<Long>
    fun isCyriVanActive(): Boolean
    fun refreshCyriVan()

    /** Whether a game PK runs in the room. */
    fun pkEnabledLiveData(): LiveData<Boolean>
    fun gameEvent(): EventLiveData<GamePKEvent>
    fun userInfoLiveData(): LiveData<CyriVanInfo>
    /** Milliseconds left, each second while the PK runs. */
    fun timeLiveData(): EventLiveData<Long>
    fun resultsEvent(): EventLiveData<ArrayList<CyriVanResult>>
    fun resultsLiveData(): LiveData<ArrayList<CyriVanResult>>
    fun closeLiveData(): LiveData<Result2<Any>>
}
