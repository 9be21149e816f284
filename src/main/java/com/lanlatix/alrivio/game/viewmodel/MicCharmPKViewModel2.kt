package com.lanlatix.alrivio.game.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveData
import com.lanlatix.alrivio.game.data.MicCharmPKResult
import app.settings.Result2 as Resource2

/**
 * The mic charm PK as the room reads it: its state, each seated user's diamonds, the countdown and
 * the results when it ends.
 */
interface MicCharmPKViewModel2 {
    val infoData: EventLiveData<out Any>
    val userDiamondsData: EventLiveData<Map<Long, Long>>
    val countDownData: LiveData<Long>
    val resultsData: EventLiveData<ArrayList<MicCharmPKResult>>

    fun isMicCharmPKActive(): Boolean
    fun getMicCharmPKInfo(): LiveData<Resource2<Any>>
    fun getUserDiamonds(uid: Long): LiveData<Long>
    fun closeMicCharmPK(): LiveData<Resource2<Any>>
    fun getMicCharmPKResult(): LiveData<Resource2<ArrayList<MicCharmPKResult>>>
    fun startMicCharmPK(duration: Long): LiveData<Resource2<Any>>
}
