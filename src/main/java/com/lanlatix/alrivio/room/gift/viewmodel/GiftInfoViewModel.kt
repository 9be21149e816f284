/*
 * Loads a gift's details as a one-shot LiveData by launching a coroutine in the view model scope
 * for each call. A null or zero id, or any non-success result, posts null, so observers receive
 * either the gift info or null.
 */
package com.lanlatix.alrivio.room.gift.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.gift.data.GiftInfo
import app.settings.Result2 as Resource2
import kotlinx.coroutines.launch

class GiftInfoViewModel : BaseViewModel() {

    fun getGiftInfo(giftId: Long?): LiveData<GiftInfo?> {
        // Each call returns a separate LiveData and starts a new lookup, so callers must observe
        // the instance they receive.
        return MutableLiveData2<GiftInfo?>().apply {
            scope().launch {
                if(giftId == null || giftId == 0L) {
                    this@apply.postValue(null)
                } else {
                    val result = GiftModule.getGiftInfo(giftId)
                    if(result is Resource2.Success) {
                        this@apply.postValue(result.data)
                    } else {
                        this@apply.postValue(null)
                    }
                }
            }
        }
    }
}
