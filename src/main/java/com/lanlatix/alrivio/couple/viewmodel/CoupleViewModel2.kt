package com.lanlatix.alrivio.couple.viewmodel

import androidx.lifecycle.LiveData
import coupledata.CpNotify
import coupledata.IntimacyNotify
import app.couple.CoupleUserInfo as CoupleInfo
import app.settings.Result2 as Resource

/**
 * The couple view model as the room's seats, member card and gift effects use it.
 */
interface CoupleViewModel2 {
    /** The couple of [uid]; a new LiveData filled once per call. */
    fun getCpLiveData(uid: Long): LiveData<Resource<CoupleInfo>>

    /** Same as [getCpLiveData]. */
    fun coupleInfoLiveData(uid: Long): LiveData<Resource<CoupleInfo>> = getCpLiveData(uid)

    /** Same as [getCpLiveData]. */
    fun getCoupleInfo(uid: Long): LiveData<Resource<CoupleInfo>> = getCpLiveData(uid)

    /** Intimate users going on mic together. */
    val intimacyNotifyLiveData: LiveData<IntimacyNotify>

    /** Backpack items sent between intimate users. */
    fun gift(): LiveData<CpNotify>
}
