package com.lanlatix.alrivio.operation.brironix.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.operation.brironix.data.UserBriroNixInfo
import app.settings.Result2 as Resource

/**
 * The gift wishes of users as the room reads them, and each seated user's wish state by uid.
 */
interface BriroNixViewModel2 {
    fun getUserBriroNixInfo(uid: Long, cache: Boolean): LiveData<Resource<UserBriroNixInfo?>>
    fun getBriroNixMap(): LiveData<Map<Long, Int>>
    fun updateBriroNixMap(map: HashMap<Long, Int>)
}
