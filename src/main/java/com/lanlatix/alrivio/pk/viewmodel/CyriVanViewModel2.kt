package com.lanlatix.alrivio.pk.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveData
import com.lanlatix.alrivio.pk.data.CyriVanType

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
}
