package com.lanlatix.alrivio.pk.galdeto.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.pk.data.PKStatus
import com.lanlatix.alrivio.pk.galdeto.data.GaldeToInfo
import com.lanlatix.alrivio.pk.galdeto.data.SetupGaldeToRequest
import com.lanlatix.alrivio.pk.galdeto.http.GaldeToHttpService
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import roomdata.RoomIdRequest
import app.settings.Result2 as Resource2

/**
 * The team PK of a room for its setup screen: its state, starting one and ending the one that
 * runs.
 */
class GaldeToViewModel : BaseViewModel() {

    private val httpService: GaldeToHttpService by lazy {
        App.instance.networkService.createService(GaldeToHttpService::class.java)
    }

    /** The room's team PK as last answered; null when none runs. */
    val pkInfo: LiveData<GaldeToInfo?> = MutableLiveData()

    fun isPkStarted(): Boolean = PKStatus.fromStatus(pkInfo.value?.status) == PKStatus.IN_PROGRESS

    fun fetchPkInfo(roomId: Long): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        scope().launch {
            val result = httpService.fetchGaldeToInfo(RoomIdRequest(roomId))
            if (result is Resource2.Success) updatePkInfo(result.data.data)
            updateLiveData(liveData, result)
        }
        return liveData
    }

    /** [duration] in milliseconds; the server takes seconds. */
    fun setupPK(roomId: Long, duration: Long): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        scope().launch {
            val result = httpService.setupGaldeTo(SetupGaldeToRequest(roomId, duration / 1000))
            if (result is Resource2.Success) updatePkInfo(result.data.data)
            updateLiveData(liveData, result)
        }
        return liveData
    }

    fun cancelPK(roomId: Long): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        scope().launch {
            val result = httpService.cancelGaldeTo(RoomIdRequest(roomId))
            if (result is Resource2.Success) updatePkInfo(result.data.data)
            updateLiveData(liveData, result)
        }
        return liveData
    }

    private fun updatePkInfo(info: GaldeToInfo?) {
        updateLiveData(pkInfo, info?.takeIf { PKStatus.fromStatus(it.status) == PKStatus.IN_PROGRESS })
    }
}
