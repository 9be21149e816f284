package com.lanlatix.alrivio.pk.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.pk.data.PKStatus
import com.lanlatix.alrivio.pk.data.PKTeam

/**
 * The team PK of the current room as the seats read it: its start and end, the teams of the owner
 * and super mic seats, and the uid of the MVP.
 */
interface PkViewModel {
    fun getPkStartNotify(): LiveData<PKStatus>
    fun getPkEndNotify(): LiveData<PKStatus>
    fun getOwnerTeam(): LiveData<PKTeam>
    fun getSuperMicTeam(): LiveData<PKTeam>
    fun getMvpUid(): LiveData<Long>
}
