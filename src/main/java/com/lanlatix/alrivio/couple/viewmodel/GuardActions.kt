package com.lanlatix.alrivio.couple.viewmodel

import androidx.lifecycle.LiveData
import model.GuardianListItem
import app.settings.Result2 as Resource

/**
 * What the guard screens ask of their view model: whether a user can be guarded, the user's guardian list and the
 * own guard switch.
 */
interface GuardActions {
    fun checkEnable(uid: Long): LiveData<Boolean>

    fun getEnableLiveData(): LiveData<Boolean>

    fun getGuardianListLiveData(): LiveData<Resource<GuardianListItem>>

    fun getGuardianList(needCpInfo: Boolean, uid: Long)

    fun switchEnable(enable: Boolean): LiveData<Resource<Boolean>>
}
