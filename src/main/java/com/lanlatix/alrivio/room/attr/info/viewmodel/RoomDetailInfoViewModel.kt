/*
 * Holds a one-shot close signal for the room detail view. dismiss() launches a coroutine in
 * viewModelScope that emits Unit to dismissLiveData.
 */
package com.lanlatix.alrivio.room.attr.info.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class RoomDetailInfoViewModel : BaseViewModel() {

    val dismissLiveData = MutableLiveData<Unit>()

    fun dismiss() {
        viewModelScope.launch {
            emit2(dismissLiveData, Unit)
        }
    }
}
