/*
 * Sends room-support add-partner requests and exposes each outcome as LiveData. Each call returns
 * a fresh LiveData that a coroutine in viewModelScope fills, so the request is cancelled if the
 * view model is cleared first.
 */
package com.lanlatix.alrivio.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import app.room.partner.RoomSupportAddPartnerRequest as RoomSupportRequest
import roomsupportapi.RoomSupportService
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource2
import app.socket.Response as ApiResponse

class RoomSupportViewModel : BaseViewModel() {

  /**
   * The service is created on first use, not when the view model is built.
   */
  private val roomSupportHttpService: RoomSupportService by lazy {
    App.instance.networkService.createService(RoomSupportService::class.java)
  }

  fun addRoomSupportPartner(uid: Long): LiveData<Resource2<ApiResponse<Any>>> {
    return MutableLiveData2<Resource2<ApiResponse<Any>>>().apply {
      viewModelScope.launch {
        val result = roomSupportHttpService.addPartner(RoomSupportRequest(uid))
        // this@apply is needed because plain this inside launch is the coroutine scope, not the
        // LiveData.
        this@apply.postResource(result)
      }
    }
  }

}
