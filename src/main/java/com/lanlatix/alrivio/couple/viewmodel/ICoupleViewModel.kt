package com.lanlatix.alrivio.couple.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.couple.data.CoupleType
import com.lanlatix.alrivio.couple.data.IntimacyStatus
import coupledata.CpNotify
import coupledata.IntimacyNotify
import app.couple.CoupleUserInfo as CoupleInfo
import app.settings.Result2 as Resource

/**
 * What the couple view model offers the couple screens and the room.
 */
interface ICoupleViewModel : CoupleViewModel2 {
    /** Loads the intimacies of [uid] in [status], of [type] or of every type when null. */
    fun getIntimacyInfo(uid: Long, type: CoupleType?, status: IntimacyStatus)

    fun getIntimacyNotifyLive(): LiveData<IntimacyNotify>

    fun getCpNotifyLive(): LiveData<CpNotify>

    fun getCp(uid: Long): LiveData<Resource<CoupleInfo>>

    fun inviteIntimacy(uid: Long, type: CoupleType): LiveData<Resource<Any>>

    override fun getCpLiveData(uid: Long): LiveData<Resource<CoupleInfo>> = getCp(uid)

    override val intimacyNotifyLiveData: LiveData<IntimacyNotify>
        get() = getIntimacyNotifyLive()

    override fun gift(): LiveData<CpNotify> = getCpNotifyLive()
}
